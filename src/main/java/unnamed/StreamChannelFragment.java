/*
 * Builds a list of channel sections from a remote JSON config, and on a tap works out a playable
 * stream URL for the chosen channel, then plays it. reloadContent fills the list. onItemClick
 * passes the entry's key through typeCodeOf to pick a branch. Each branch uses fetch or
 * fetchParsed (Rx requests whose results arrive on the main thread), a plain Thread, or a chain of
 * AsyncTasks. The steps of a chain pass data through shared fields such as currentItem,
 * channelName, firstStreamUrl, targetUrl, resolvedUrl, responseBody and playlistData, so a new tap
 * while a chain runs overwrites what later steps read. Apart from the youtube branch, a branch
 * that gets a link ends in playStream.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.format.Time;
import android.util.Base64;
import android.view.View;

import com.jalmebex.PlayActivity;
import com.jalmebex.base.AbsChanelFragment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Element;

public class StreamChannelFragment extends AbsChanelFragment {

    public static StreamChannelFragment newInstance() {
        return new StreamChannelFragment();
    }

    /**
     * Gson target for the JSON array that the tvnet branch fetches; only the first element's url
     * is read.
     */
    public class UrlHolder {
        @Expose
        @SerializedName(value = "url")
        public String url;
    }

    /**
     * Holds the parsed POST response, written only by JsonStreamTask.
     */
    JSONObject streamJson;
    /**
     * Holds script text scraped by ScriptScrapeTask, which AndroidUrlTask then parses as a JSON
     * object.
     */
    String playlistData;
    /**
     * Holds the raw POST body filled by fetchFptLink or fetchHplusLink; JsonStreamTask parses it
     * as JSON, while HplusLinkTask plays it unchanged as the URL.
     */
    String responseBody = "";
    /**
     * Holds the URL that resolveAndPlay fetches; the getstream branch and resolveFirstSource must
     * set it before calling.
     */
    String pageUrl = "";

    String androidUrl;
    /**
     * Overwritten by buildRefererHeaders and buildHeaders while they build maps; fetchFptLink and
     * fetchHplusLink use local variables of the same name instead.
     */
    String paramKey = "";
    /**
     * Holds the URL that RedirectResolveTask and JsonStreamTask hand to the player in
     * onPostExecute.
     */
    String resolvedUrl = "";
    String targetUrl = "";
    /**
     * Holds the first entry of AppConfig.streams after a stream list loads; resolveRedirect
     * fetches it.
     */
    String firstStreamUrl = "";
    String paramValue = "";
    String channelName = "";
    /**
     * Set on each data-row tap; every loader below reads its URLs and header pairs from it, so
     * none may run before a row has been tapped.
     */
    ChannelConfig.ChannelEntry currentItem;

    @Override
    public boolean onItemClick(View v, int position) {
        ListItem item = adapter.getItem(position);
        // Rows that aren't AbstractDataItem go to the base class handler unchanged.
        if (item instanceof AbstractDataItem) {
            currentItem = (ChannelConfig.ChannelEntry) ((AbstractDataItem) item).getData();
            channelName = currentItem.stream.entry.key;
            // Example: key "fpt" maps to 2 and starts FptLiveTask; any key not listed in
            // typeCodeOf maps to 8 and plays the entry value as it stands.
            switch (typeCodeOf(currentItem.stream.entry.key)) {
                case 0:
                    // The value is opened by whatever app handles ACTION_VIEW for that URI, not by
                    // this app's player.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentItem.stream.entry.value));
                    ActivityLauncher.launch(intent);
                    break;

                case 1:
                    // The parser takes the data-file attribute of the first matching div, resolved
                    // against the page's base URI by the abs: prefix; that URL is then fetched as
                    // JSON.
                    fetchParsed(currentItem.stream.entry.value, html -> Jsoup.parse(html).select("div[data-file]").attr("abs:data-file"), new Callback<String>() {
                        @Override
                        public void onNext(String url) {
                            super.onNext(url);
                            fetch(url, new Callback<String>() {
                                @Override
                                public void onNext(String json) {
                                    super.onNext(json);
                                    try {
                                        // An empty array makes holders[0] throw, and a body Gson
                                        // reads as null does the same; both are caught below and
                                        // nothing plays.
                                        UrlHolder[] holders = new Gson().fromJson(json, UrlHolder[].class);

                                        playStream(new ChannelConfig.KeyValue(holders[0].url, channelName));

                                    } catch (Exception e) {
                                        Logger.log(e);
                                    }
                                }
                            });

                        }
                    });
                    break;

                case 2:
                    // Posts the configured form in the background, then JsonStreamTask reads the
                    // stream field from the response.
                    new FptLiveTask().execute();
                    break;
                case 3:
                    // Branches 3 and 5 call the same API; 3 always resolves the first URL through
                    // RedirectResolveTask, while 5 plays an m3u8 link directly or plays one
                    // fetched body.
                    loadTvFromApi();
                    break;
                case 5:
                    loadTvWithRedirect();
                    break;

                case 6:
                    new ScriptScrapeTask().execute();
                    break;

                case 4:
                    resolveFirstSource();
                    break;

                case 7:
                    pageUrl = currentItem.stream.entry.value;
                    // The entry value is a URL whose response text is itself the stream URL.
                    resolveAndPlay();
                    break;

                case 8:
                    playStream(new ChannelConfig.KeyValue(currentItem.stream.entry.value, channelName));
                    break;

                case 9:
                    loadArrayStream();
                    break;

                case 10:
                    new HplusLinkTask().execute();
                    break;
            }

        } else {
            super.onItemClick(v, position);
        }

        // Returns false on every path.
        return false;
    }

    /**
     * When the player activity is already showing, or in-app play is configured, the key goes out
     * as a PLAY event on the bus; otherwise PlayActivity is started with it.
     */
    private void playStream(ChannelConfig.KeyValue key) {
        if (activity.get() instanceof PlayActivity || AppConfig.playInApp)
            EventBus.getDefault().post(new EventMessage(EventType.PLAY, key));
        else
            PlayActivity.start(activity.get(), key);
    }

    private void loadArrayStream() {

        // Runs on a new thread because buildRefererHeaders makes blocking Jsoup requests while the
        // request is being built; the request itself then runs on io, and results come back on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                subscriptions.add(HttpRequest
                        .get("https://api.example/AppStream?act=getarrraystream")
                        .addHeader("Authorization", buildAuthToken())
                        .addHeaders(buildRefererHeaders())
                        .build()
                        .asText()
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResponseCallback<String>() {

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtils.show("Không thể lấy được link. Mời các bạn thử lại sau");
                            }

                            @Override
                            public void onNext(String playlists) {
                                super.onNext(playlists);
                                try {
                                    // Clearing first makes AppConfig.streams hold only this
                                    // response; an empty array makes get(0) throw, which is
                                    // logged, and nothing plays.
                                    AppConfig.streams.clear();
                                    JSONArray jArr = new JSONArray(playlists);
                                    for (int i = 0; i < jArr.length(); i++) {
                                        AppConfig.streams.add(jArr.getString(i));
                                    }

                                    firstStreamUrl = AppConfig.streams.get(0).toString();
                                    // A URL that contains m3u8 plays as is; any other URL is
                                    // fetched by resolveRedirect and turned into the final URL by
                                    // RedirectResolveTask.
                                    if (firstStreamUrl.contains("m3u8")) {
                                        playStream(new ChannelConfig.KeyValue(firstStreamUrl, channelName));
                                    } else {
                                        resolveRedirect();
                                    }
                                } catch (Exception ex) {
                                    Logger.log(ex);
                                }
                            }
                        }));
            }
        }).start();
    }

    /**
     * Requires pageUrl to be set; the whole response body is played as the URL.
     */
    final void resolveAndPlay() {
        this.fetch(this.pageUrl, new Callback<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                playStream(new ChannelConfig.KeyValue(response, channelName));
            }
        });
    }

    public void resolveFirstSource() {
        fetch(currentItem.postDataConfig.pairs.get(0).value, new Callback<String>() {
            @Override
            public void onNext(String res) {
                super.onNext(res);
                pageUrl = currentItem.stream.entry.value + res;
                resolveAndPlay();
            }
        });
    }

    public void resolveRedirect() {
        // The fetched body is stored in targetUrl, which RedirectResolveTask reads in the
        // background, so the task starts only after the assignment.
        fetch(firstStreamUrl, new Callback<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                targetUrl = response;
                new RedirectResolveTask().execute();
            }
        });
    }


    /**
     * Chooses by host prefix: for one host the link itself is played, for the other the Location
     * header of its redirect is played.
     */
    class RedirectResolveTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            String strContent = "";
            // A link on neither host leaves it empty, so no earlier channel's stream plays.
            resolvedUrl = "";

            try {
                connection = null;
                if (targetUrl.contains("http://123")) {
                    connection = (HttpURLConnection) new URL("http://123" + targetUrl.split("//123")[1]).openConnection();

                    // onPostExecute plays resolvedUrl, not the body read below, so for this host
                    // targetUrl itself is what plays.
                    resolvedUrl = targetUrl;
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = new BufferedInputStream(connection.getInputStream());

                        if (inputStream != null) {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            String inputLine = "";
                            while ((inputLine = bufferedReader.readLine()) != null) {
                                strContent += inputLine;
                            }
                        }
                        inputStream.close();
                    }
                } else if (targetUrl.contains("http://27")) {

                    connection = (HttpURLConnection) new URL("http://27" + targetUrl.split("//27")[1]).openConnection();

                    // Read the redirect target instead of following it
                    connection.setInstanceFollowRedirects(false);
                    connection.connect();

                    int status = connection.getResponseCode();
                    System.out.println(status);
                    resolvedUrl = connection.getHeaderField("Location");

                    // On a redirect status this block is skipped and no body is read.
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = new BufferedInputStream(connection.getInputStream());

                        if (inputStream != null) {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            String inputLine = "";
                            while ((inputLine = bufferedReader.readLine()) != null) {
                                strContent += inputLine;
                            }
                        }
                        inputStream.close();
                    }
                }

            } catch (IOException e) {
                // On failure resolvedUrl keeps whatever was set before it: empty, targetUrl, or
                // the Location value.
                Logger.log(e);
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
            return strContent;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the main thread after doInBackground and plays resolvedUrl even when it is
            // empty.
            playStream(new ChannelConfig.KeyValue(resolvedUrl, channelName));
        }
    }

    public static String currentTimestamp() {
        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        // Formats the current Calendar time in the device's zone as yyyy-MM-dd HH:mm:ss;
        // buildAuthToken embeds it, so each token carries the moment it was built.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        return sdf.format(cal.getTime());
    }


    // Base64 of the joined Base64 parts, with the first 4 and the next 8 characters swapped
    public String buildAuthToken() {
        // Joins the device id, the timestamp and a fixed suffix with underscores.
        String plainToken = DeviceUtils.getDeviceId(true) + "_" + currentTimestamp() + "_com.xembongdativi.tivi";
        String guidKeyHex = "YOUR_SECRET_KEY";
        try {
            // Base64.DEFAULT inserts line breaks; both are stripped from the joined inner parts
            // before the outer encode, and replace below strips the outer newlines.
            String encoded = Base64.encodeToString((Base64.encodeToString(plainToken.getBytes("UTF-8"), Base64.DEFAULT) + Base64.encodeToString(guidKeyHex.getBytes("UTF-8"), Base64.DEFAULT)).replace("\n", "").replace("\r", "").getBytes("UTF-8"), Base64.DEFAULT);
            String head = "" + encoded.substring(0, 4);
            String middle = "" + encoded.substring(4, 12);
            // Example: encoded ABCDEFGHIJKLMN gives head ABCD and middle EFGHIJKL, so the result
            // is EFGHIJKLABCDMN.
            String swapped = middle + head + encoded.substring(12);
            return swapped.replace("\n", "");
        } catch (UnsupportedEncodingException e) {
            Logger.log(e);
            // If encoding fails, the Authorization header is sent with an empty value.
            return "";
        }

    }


    @Override
    protected void reloadContent() {
        // Fetches the channel config with the auth header and groups channels by group name off
        // the main thread; the list is updated on the main thread.
        subscriptions.add(HttpRequest.get("https://api.example/AppStream?act=jsonapptivi")
                .addHeader("Authorization", buildAuthToken())
                .build()
                .parseAs(ChannelConfig.class)
                .map(config -> {
                    // LinkedHashMap keeps groups in first-seen order. Example: entries in groups
                    // A, B, A give A with entries 1 and 3, then B with entry 2.
                    LinkedHashMap<String, ArrayList<ChannelConfig.ChannelEntry>> groups = new LinkedHashMap<>();
                    for (ChannelConfig.ChannelEntry entry : config.config.channels) {
                        // Entries in group app are left out; an entry with a null group throws
                        // here, and the error goes to onError.
                        if (entry.group.equals("app"))
                            continue;

                        if (!groups.containsKey(entry.group))
                            groups.put(entry.group, new ArrayList<ChannelConfig.ChannelEntry>());

                        groups.get(entry.group).add(entry);
                    }
                    return groups;
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Callback<LinkedHashMap<String, ArrayList<ChannelConfig.ChannelEntry>>>() {
                    @Override
                    public void onNext(LinkedHashMap<String, ArrayList<ChannelConfig.ChannelEntry>> channelInfoHashMap) {
                        hideLoading();

                        if (channelInfoHashMap != null) {
                            // New sections are appended to items without clearing it, and the
                            // adapter receives a copy.
                            items.addAll(ChannelItemFactory.createSectionsFromMap(channelInfoHashMap));
                            adapter.setItems(new CopyOnWriteArrayList<>(items));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideLoading();
                        // On failure the adapter still gets the current items, so the loading
                        // state ends with whatever was listed before.
                        adapter.setItems(new CopyOnWriteArrayList<>(items));
                    }
                }));
    }


    private int typeCodeOf(String key) {
        // A null key throws here, since a switch on a String dereferences it.
        switch (key) {

            case "youtube":
                return 0;

            case "tvnet":
                return 1;

            case "fpt":
                return 2;

            case "gettoketstream":
                return 4;

            case "getstream":
                return 7;

            case "talktv":
                return 6;

            case "tivi":
                return 9;

            case "tivi4k":
                return 3;

            case "tivi8k":
                return 5;

            case "hplus":
                return 10;
            default:
                return 8;
        }
    }

    private void loadTvFromApi() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread because buildHeaders makes a blocking Jsoup request; the
                // response is a JSON array of stream URLs.
                ApiClient.fetchWithParams("http://api.example/AppTv", buildHeaders(), new Callback<String>() {
                    @Override
                    public void onNext(String playlists) {
                        super.onNext(playlists);
                        try {
                            AppConfig.streams.clear();
                            JSONArray jArr = new JSONArray(playlists);
                            for (int i = 0; i < jArr.length(); i++) {
                                AppConfig.streams.add(jArr.getString(i));
                            }

                            firstStreamUrl = AppConfig.streams.get(0).toString();
                            // Unlike loadArrayStream, even an m3u8 URL goes through
                            // resolveRedirect here.
                            resolveRedirect();
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Defers to Callback.onError, which logs and shows a retry message.
                        super.onError(e);
                    }
                });
            }
        }).start();
    }

    private void loadTvWithRedirect() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient.fetchWithParams("http://api.example/AppTv", buildHeaders(), new Callback<String>() {

                    @Override
                    public void onNext(String playlists) {
                        super.onNext(playlists);
                        try {
                            AppConfig.streams.clear();
                            JSONArray jArr = new JSONArray(playlists);
                            for (int i = 0; i < jArr.length(); i++) {
                                AppConfig.streams.add(jArr.getString(i));
                            }

                            firstStreamUrl = AppConfig.streams.get(0).toString();
                            if (firstStreamUrl.contains("m3u8")) {
                                playStream(new ChannelConfig.KeyValue(firstStreamUrl, channelName));
                            } else {
                                // The fetched body is played directly, without
                                // RedirectResolveTask.
                                fetch(firstStreamUrl, new Callback<String>() {
                                    @Override
                                    public void onNext(String response) {
                                        super.onNext(response);
                                        targetUrl = response;
                                        playStream(new ChannelConfig.KeyValue(targetUrl, channelName));
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }
                    }
                });
            }
        }).start();
    }

    private Map<String, String> buildRefererHeaders() {
        // Every postData pair but the last becomes a header as given; the last pair's key gets the
        // text of the entry's page as its value.
        Map<String, String> headerMap = new HashMap();
        int length = currentItem.postDataConfig.pairs.size();
        String ref = "";
        // The last loginConfig pair whose key matches Referer, ignoring case, wins; if none
        // matches, ref stays empty.
        for (int i = 0; i < currentItem.loginConfig.pairs.size(); i++) {
            if ("Referer".equalsIgnoreCase(currentItem.loginConfig.pairs.get(i).key))
                ref = currentItem.loginConfig.pairs.get(i).value;
        }
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {
                paramKey = currentItem.postDataConfig.pairs.get(i).key;
                try {
                    // Cookies come from a GET of the referer page and are sent with a GET of the
                    // entry value; the Document is turned into a string for the header value. If
                    // either request fails, the error is logged and the last header is left out.
                    paramValue = "" + Jsoup.connect("" + currentItem.stream.entry.value)
                            .cookies(Jsoup.connect(ref).ignoreContentType(true).userAgent("Mozilla/5.0 (Windows NT 6.2; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/32.0.1667.0 Safari/537.36").method(Connection.Method.GET).execute().cookies())
                            .userAgent("Mozilla/5.0 (Windows NT 6.2; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/32.0.1667.0 Safari/537.36")
                            .referrer(ref)
                            .get();
                    headerMap.put(paramKey, paramValue);
                } catch (Exception e) {
                    Logger.log(e);
                }

            } else {
                paramKey = currentItem.postDataConfig.pairs.get(i).key;
                paramValue = currentItem.postDataConfig.pairs.get(i).value;
                headerMap.put("" + paramKey, paramValue);
            }
        }
        // An empty postData list gives an empty map.
        return headerMap;
    }

    private Map<String, String> buildHeaders() {
        // Built like buildRefererHeaders but with no referer or cookies; the last pair's value is
        // the text of the entry page, and only an IOException is caught.
        Map<String, String> headerMap = new HashMap();
        int length = currentItem.postDataConfig.pairs.size();
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {
                paramKey = currentItem.postDataConfig.pairs.get(i).key;
                try {
                    paramValue = "" + Jsoup.connect("" + currentItem.stream.entry.value)
                            .get();
                    headerMap.put("" + paramKey, paramValue);
                } catch (IOException e) {
                    Logger.log(e);
                }

            } else {
                paramKey = currentItem.postDataConfig.pairs.get(i).key;
                paramValue = currentItem.postDataConfig.pairs.get(i).value;
                headerMap.put("" + paramKey, paramValue);
            }
        }
        return headerMap;
    }

    /**
     * Base callback. Failures are logged and a retry message is shown. Success does nothing, so
     * subclasses that call super.onNext add no side effects.
     */
    public class Callback<T> extends ResponseCallback<T> {
        /**
         * Replaces the parent's onError entirely rather than calling it.
         */
        @Override
        public void onError(Throwable err) {
            Logger.log(err);
            ToastUtils.show("Có lỗi xảy ra! Click để thử lại hoặc chuyển qua nguồn khác");
        }

        @Override
        public void onNext(T o) {
        }
    }

    class JsonStreamTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            // After a parse failure it stays empty, so no earlier channel's stream plays.
            resolvedUrl = "";
            // Runs after FptLiveTask has filled responseBody in the background.
            try {
                streamJson = new JSONObject(responseBody);
                resolvedUrl = streamJson.getString("stream");
                // Cleared after use; fetchFptLink and fetchHplusLink also start from an empty body.
                responseBody = "";
            } catch (JSONException e) {
                Logger.log(e);
            }
            return null;
        }

        protected void onPostExecute(Void res) {
            super.onPostExecute(res);
            // Plays even when resolvedUrl is empty.
            playStream(new ChannelConfig.KeyValue(resolvedUrl, channelName));
        }
    }

    class AndroidUrlTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            // Reset so that a parse failure reads as no link in onPostExecute.
            androidUrl = null;
            try {
                JSONObject jObj = new JSONObject(playlistData);
                // Expects JSON shaped like {"data":{"androidUrl":"..."}}; any other shape throws
                // and is logged.
                androidUrl = jObj.getJSONObject("data").getString("androidUrl");
            } catch (JSONException e) {
                Logger.log(e);
            }
            return null;
        }

        protected void onPostExecute(Void res) {
            super.onPostExecute(res);
            // With no link the method returns quietly, without playing and without a message.
            if (androidUrl == null || androidUrl.equalsIgnoreCase("")) {
                return;
            }
            if (androidUrl.contains("index.m3u8")) {
                // replaceAll treats the pattern as a regex, so the dot matches any character.
                // Example: .../index.m3u8 becomes .../chunklist.m3u8, trimmed. An unmatched URL
                // plays untrimmed.
                androidUrl = androidUrl.replaceAll("index.m3u8", "chunklist.m3u8").trim();
                playStream(new ChannelConfig.KeyValue(androidUrl, channelName));
            } else
                playStream(new ChannelConfig.KeyValue(androidUrl, channelName));
        }
    }

    public class ScriptScrapeTask extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A page with no stream script leaves it empty, which AndroidUrlTask reads as no link.
            playlistData = "";
            try {
                // Walks the data of every script tag on the entry page, so the last matching
                // script wins.
                for (Element element : Jsoup.connect("" + currentItem.stream.entry.value).get().getElementsByTag("script")) {
                    for (DataNode dataNode : element.dataNodes()) {
                        String data = dataNode.getWholeData();
                        System.out.println("string" + data);
                        // A match must start after index 0; the var data = prefix is removed.
                        // Example: var data = {...} gives {...}.
                        if (data.indexOf(".m3u8") > 0)
                            playlistData = data.replace("var data = ", "").trim();

                    }
                    System.out.println("-------------------");
                }
            } catch (IOException e) {
                Logger.log(e);
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            // Chains AndroidUrlTask on the main thread, even after an IOException, when
            // playlistData stays empty.
            new AndroidUrlTask().execute();
        }
    }

    private void fetchFptLink() {

        // Runs on FptLiveTask's background thread and fills the shared responseBody that
        // JsonStreamTask reads next.
        responseBody = "";
        URL postUrl = null;
        try {

            //GET
            postUrl = new URL("" + "https://fptplay.vn/livetv/vtv1-hd");
            HttpURLConnection httpConnection;
            httpConnection = (HttpURLConnection) postUrl.openConnection();
            httpConnection.setRequestMethod("GET");
            // Local variables that shadow the fields, so the fields keep their values.
            String paramKey = currentItem.getDataConfig.pair.key;
            String paramValue = currentItem.getDataConfig.pair.value;
            httpConnection.setRequestProperty("" + paramKey, paramValue + "");


            //POST
            postUrl = new URL("" + "https://fptplay.vn/show/getlinklivetv");
            httpConnection = (HttpURLConnection) postUrl.openConnection();
            // Headers come from every postData pair, and the body is query.value sent raw in the
            // platform default charset.
            httpConnection.setRequestMethod("POST");
            for (int i = 0; i < currentItem.postDataConfig.pairs.size(); i++) {
                String key = currentItem.postDataConfig.pairs.get(i).key;
                String value = currentItem.postDataConfig.pairs.get(i).value;
                httpConnection.setRequestProperty("" + key, value + "");
            }

            httpConnection.setDoOutput(true);
            OutputStream os = httpConnection.getOutputStream();
            if (os != null) {
                String postData = "" + currentItem.query.value;
                os.write(postData.getBytes());
                os.close();
                InputStream responseStream = httpConnection.getInputStream();
                if (responseStream != null) {

                    BufferedReader rd = new BufferedReader(new InputStreamReader(responseStream));
                    String line = "";
                    // Lines are joined without newlines.
                    while ((line = rd.readLine()) != null) {
                        // This appends to the shared responseBody without separators; it is
                        // emptied at the start of this method.
                        responseBody = responseBody + line;
                    }
                    responseStream.close();
                    rd.close();
                }
            }

        } catch (MalformedURLException e) {
            // Errors are logged, and responseBody keeps what was read so far, which may be empty.
            Logger.log(e);
        } catch (IOException e) {
            Logger.log(e);
        }

    }

    class FptLiveTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Runs the blocking POST off the main thread; starting JsonStreamTask from
            // onPostExecute guarantees that responseBody is complete when it is parsed.
            fetchFptLink();
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            new JsonStreamTask().execute();
        }
    }

    /**
     * Joins lines without separators and closes both streams. Example: a newline b becomes ab.
     */
    private String readStream(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder out = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line);
        }
        is.close();
        reader.close();
        return out.toString();
    }

    class HplusLinkTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Blocking requests run off the main thread; responseBody is read afterwards on the
            // main thread.
            fetchHplusLink();
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The whole response body is played as the URL; it is empty when no marker was found
            // or a request failed.
            playStream(new ChannelConfig.KeyValue(responseBody, channelName));
        }
    }

    private void fetchHplusLink() {
        responseBody = "";
        try {

            //load cookie
            CookieHandler.setDefault(new CookieManager());

            //GET
            URL postUrl = new URL("" + currentItem.stream.entry.value);
            HttpURLConnection httpConnection;
            httpConnection = (HttpURLConnection) postUrl.openConnection();
            httpConnection.setRequestMethod("GET");

            String paramKey = currentItem.getDataConfig.pair.key;
            String paramValue = currentItem.getDataConfig.pair.value;
            httpConnection.setRequestProperty("" + paramKey, "" + paramValue);
            // The GET is sent with the single getDataConfig header, and the page text is searched
            // for the marker.
            InputStream pageStream = httpConnection.getInputStream();
            if (pageStream != null) {
                String page = readStream(pageStream);
                String urlStr = "";
                // The URL is the text between the marker's opening quote and the next quote. From
                // var link_stream = iosUrl = "abc.m3u8"; it takes abc.m3u8. Without the marker,
                // responseBody stays empty, and HplusLinkTask hands the player no link.
                if (page.contains("var link_stream = iosUrl = ")) {
                    String link = page.substring(page.indexOf("var link_stream = iosUrl = \"") + "var link_stream = iosUrl = \"".length());
                    link = link.substring(0, link.indexOf("\""));
                    urlStr = link;
                } else {
                    return;
                }

                postUrl = new URL("" + "http://hplus.com.vn/content/getlinkvideo/");
                httpConnection = (HttpURLConnection) postUrl.openConnection();
                httpConnection.setRequestMethod("POST");
                // Headers come from every postData pair.
                for (int i = 0; i < currentItem.postDataConfig.pairs.size(); i++) {
                    String key = currentItem.postDataConfig.pairs.get(i).key;
                    String value = currentItem.postDataConfig.pairs.get(i).value;
                    httpConnection.setRequestProperty("" + key, value + "");
                }

                httpConnection.setDoOutput(true);
                OutputStream os = httpConnection.getOutputStream();
                if (os != null) {
                    // query.value is appended unencoded after the encoded link. Example: link a
                    // b.m3u8 with query &x=1 gives url=a+b.m3u8&x=1.
                    String postData = "url=" + URLEncoder.encode(urlStr, "utf-8") + currentItem.query.value;
                    os.write(postData.getBytes());
                    os.close();

                    InputStream responseStream = httpConnection.getInputStream();
                    if (responseStream != null) {
                        responseBody = readStream(responseStream);
                    }
                }
            }
        } catch (IOException e) {
            // An IOException is logged, and responseBody keeps what it held, possibly empty.
            Logger.log(e);
        }
    }


    public Disposable fetch(String url, final ResponseCallback<String> cb) {
        // GET with a freshly built auth token (built on the calling thread); the text body reaches
        // cb on the main thread, and the Disposable is returned for the caller to keep or drop.
        return HttpRequest.get(url)
                .addHeader("Authorization", buildAuthToken())
                .build()
                .asText()
                .onErrorReturn(error -> null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(cb);
    }

    public <T> Disposable fetchParsed(String url, final ApiClient.Parser<T> parser, final ResponseCallback<T> cb) {
        // Same request as fetch, but the map comes after observeOn, so the parser runs on the main
        // thread.
        return HttpRequest.get(url)
                .addHeader("Authorization", buildAuthToken())
                .build()
                .asText()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> {
                    try {
                        // A parser exception is logged and null is returned in place of a result.
                        return parser.parse(s);
                    } catch (Exception e) {
                        Logger.log(e);
                        return null;
                    }
                })
                .subscribeWith(cb);
    }
}
