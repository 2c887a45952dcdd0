/*
 * Plays the links of one channel, trying them in order until one plays. initPlayer reads the
 * channel and an optional user agent from the intent, sets up the WebView and the link buttons,
 * and loads the first link. loadLink resets all per-link state and then picks a route from the
 * link's type and mode. Some routes send a URL or URL list straight to the video view. Others run
 * a background task that calls back onUrlReady or onUrlListReady. The rest load a page in the
 * WebView, where VideoWebViewClient spots a media URL or collects header values before playing.
 * When a URL fails, playback moves to the next queued URL, then to the next link through
 * playNextLink.
 */
package com.ixvaro.xemtivi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.jalmebex.base.BaseActivity;
import com.jalmebex.rest.SettingService;
import com.solvelix.foopager.R;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import unnamed.Channel;
import unnamed.DeviceInfo;
import unnamed.HeaderRule;
import unnamed.LinkResolveTask;
import unnamed.Logger;
import unnamed.RemoteConfig;
import unnamed.SourceResolveTask;
import unnamed.StreamDecoder;
import unnamed.StringUrlSource;
import unnamed.ToastUtils;
import unnamed.UrlSource;
import unnamed.UrlUtils;
import unnamed.AdsManager;

public class ViewActivity extends BaseActivity implements LinkResolveTask.Listener, SourceResolveTask.Listener {
    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.video_view)
    VideoView videoView;

    @BindView(R.id.link1)
    TextView mLink1;
    @BindView(R.id.link2)
    TextView mLink2;
    @BindView(R.id.link3)
    TextView mLink3;

    @BindView(R.id.reload)
    View mReload;

    @BindView(R.id.next_link)
    View mNextLink;

    @BindView(R.id.clickable_view)
    View clickableView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Channel.ChannelInfo channel;

    /**
     * User agent from the intent; when absent or empty, getUserAgent falls back to a fixed desktop
     * Firefox string.
     */
    private String customUserAgent;

    /**
     * Set once the buffer listener has counted ten full-buffer updates, so that the next player
     * error restarts the same URL instead of moving on.
     */
    private boolean bufferStalled = false;
    /**
     * Counts buffer updates that report 100 percent; it persists across playUrl calls within one
     * link and is reset by loadLink or on reaching ten.
     */
    private int bufferCount = 0;

    /**
     * The link being played; the web client callbacks read its type, mode and params to decide
     * what to do.
     */
    private Channel.ChannelLink currentLink;

    /**
     * Guards reloadWithUrl so a detected media URL is played at most once per page start;
     * onPageStarted and loadLink clear it.
     */
    private boolean reloaded = false;

    /**
     * Set when a "page" link's first page finishes, so that the finish of the second-stage page
     * loads nothing again. loadLink clears it.
     */
    private boolean pageFinished = false;

    /**
     * Most recent media URL seen on a mode 1 page, already rewritten from https to http;
     * reloadWithUrl plays it.
     */
    private String lastUrl;

    /**
     * Number of distinct media URLs seen on the current page, compared against the link's
     * minMediaHits.
     */
    private int mediaHitCount = 0;

    /**
     * Runnables cancelled on the handler when the activity finishes.
     */
    private Vector<Runnable> finishCallbacks = new Vector<>();

    /**
     * Queue of fallback stream URLs for the current link; the player's error listener takes from
     * the front until it is empty.
     */
    private Vector<String> pendingStreamUrls = new Vector<>();

    /**
     * Delayed hide-progress and fallback-play tasks. loadLink cancels them so that a timer from an
     * earlier link cannot hide the progress of a new one or play on it.
     */
    private Vector<Runnable> pendingRunnables = new Vector<>();

    /**
     * Link built by applyHeaderRules from the collected header values; while it is non-null
     * applyHeaderRules does nothing, so it runs at most once per link.
     */
    private Channel.ChannelLink pendingLink;

    /**
     * Rules parsed from a mode 8 link's params; onLoadResource feeds page resources to them until
     * none is pending.
     */
    private Vector<HeaderRule> headerRules = new Vector<>();

    /**
     * Created when the activity is constructed, so its delayed tasks run on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * The WebView's own user agent, saved before it is overridden so that links with userAgentType
     * 0 can restore it.
     */
    private String defaultUserAgent;

    /**
     * Index into channel.links of the link now loaded; the three buttons set it to 0 to 2, and
     * playNextLink advances it.
     */
    private int linkIndex = 0;

    /**
     * Only used as a non-zero marker in controlsVisible, so any non-zero value means the overlay
     * controls are shown.
     */
    private static final int overlayColor = Color.parseColor("#30000000");
    private int controlsVisible = 0;

    /**
     * When true, the web client answers every request that is not excluded with an empty response,
     * unless the link sets allowBlocked.
     */
    private boolean blockMedia = false;
    /**
     * Set by the first media URL on a page; after that each non-media resource recomputes
     * blockMedia from its path.
     */
    private boolean mediaDetected = false;
    /**
     * Starts at creation time, so a back press within two seconds of opening already closes the
     * screen.
     */
    private long lastBackPressTime = System.currentTimeMillis();

    @Override
    protected void setupAdView() {
        if (adView != null) {
            AdsManager.showBanner(adView, RemoteConfig.load().ads.admob.bannerId, true);
        }
    }

    /**
     * Callback from LinkResolveTask and SourceResolveTask; a null or empty URL means resolving
     * failed, so the next link is tried.
     */
    @Override
    public void onUrlReady(String url) {
        if (url != null && url.length() > 0) {
            playUrl(url);
        } else {
            this.playNextLink();
        }
    }

    @Override
    public void onLoadingStarted() {
        showProgress();
    }

    @Override
    public void onProgressMessage(String message) {

    }

    /**
     * Replaces the fallback queue with the new list and plays its first entry; the rest stay
     * queued for the player's error listener.
     */
    @Override
    public void onUrlListReady(List<String> urlList) {
        if (urlList != null && urlList.size() > 0) {
            pendingStreamUrls.clear();
            pendingStreamUrls.addAll(urlList);
            playUrl(pendingStreamUrls.remove(0));
        } else {
            this.playNextLink();
        }
    }

    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view;
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The fallback string is also used by applyHeaderRules, so the two stay in step only if both
     * are changed together.
     */
    private String getUserAgent() {
        return customUserAgent != null && customUserAgent.length() > 0 ?
                customUserAgent
                : "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:47.0) Gecko/20100101 Firefox/47.0";
    }


    /**
     * Must run before any link loads: it wires the WebView client and the JavaScript bridge that
     * loadLink's page routes rely on.
     */
    @Override
    protected void initPlayer(Bundle savedInstanceState) {
        channel = (Channel.ChannelInfo) getIntent().getSerializableExtra("channel");
        customUserAgent = getIntent().getStringExtra("userAgent");

        // Page scripts must run for the media probing and for the bridge call to showHTML.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setSupportZoom(false);

        // Read before setUserAgentString, otherwise the WebView's built-in value would be lost.
        defaultUserAgent = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(getUserAgent());

        CookieManager.getInstance().setAcceptCookie(true);

        // This setting exists from API 17, and turning it off lets page video start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Page scripts reach HtmlViewerBridge under the name "HtmlViewer". Below API 17 a bridge
        // exposes every public method to page script, so it is added from API 17 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.addJavascriptInterface(new HtmlViewerBridge(), "HtmlViewer");
        }
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.setWebViewClient(new VideoWebViewClient());

        // Each button loads its link only if the channel has that many links, so a button never
        // indexes past the end of the list.
        mLink1.setOnClickListener(v -> {
            if (channel != null && channel.links.size() > 0) {
                linkIndex = 0;
                loadLink(channel.links.get(linkIndex));
            }
        });

        mLink2.setOnClickListener(v -> {
            if (channel != null && channel.links.size() > 1) {
                linkIndex = 1;
                loadLink(channel.links.get(linkIndex));
            }
        });

        mLink3.setOnClickListener(v -> {
            if (channel != null && channel.links.size() > 2) {
                linkIndex = 2;
                loadLink(channel.links.get(linkIndex));
            }
        });

        // Before any link has loaded, reload falls back to the first link; with an empty channel
        // it does nothing.
        mReload.setOnClickListener(v -> {
            if (currentLink == null) {
                if (channel != null && channel.links.size() > 0) {
                    currentLink = channel.links.get(0);
                }
            }

            if (currentLink != null) {
                loadLink(currentLink);
            }
        });
        mNextLink.setOnClickListener(v -> playNextLink());

        // Controls start shown, so the link buttons are visible when the screen opens.
        controlsVisible = overlayColor;
        updateLinkVisibility();

        // linkIndex is still 0 here, so the first link plays automatically.
        if (channel != null && channel.links.size() > 0) {
            loadLink(channel.links.get(linkIndex));
        }
    }

    @OnClick(R.id.clickable_view)
    public void showOrHide(View view) {
        // Toggles the overlay: a zero controlsVisible means hidden, so a tap shows the gray
        // background and the buttons, and the next tap hides them.
        if (controlsVisible == 0) {
            clickableView.setBackgroundResource(R.color.gray_color);
            controlsVisible = overlayColor;
        } else {
            clickableView.setBackgroundResource(android.R.color.transparent);
            controlsVisible = 0;
        }
        updateLinkVisibility();
    }

    /**
     * Does nothing for a null or empty channel. With one link only the reload button shows; with
     * two, buttons 1 and 2; with three or more, all three.
     */
    private void updateLinkVisibility() {
        if (channel != null && channel.links.size() > 0) {
            if (controlsVisible != 0) {
                mReload.setVisibility(View.VISIBLE);

                mLink1.setVisibility(View.GONE);
                mLink2.setVisibility(View.GONE);
                mLink3.setVisibility(View.GONE);

                if (channel.links.size() == 2) {
                    mLink1.setVisibility(View.VISIBLE);
                    mLink2.setVisibility(View.VISIBLE);
                } else if (channel.links.size() > 2) {
                    mLink1.setVisibility(View.VISIBLE);
                    mLink2.setVisibility(View.VISIBLE);
                    mLink3.setVisibility(View.VISIBLE);
                }

                // Next appears only for channels of more than three links and not on the last one;
                // with five links it shows at index 2 and hides at index 4.
                if (linkIndex < channel.links.size() - 1 && channel.links.size() > 3) {
                    mNextLink.setVisibility(View.VISIBLE);
                } else {
                    mNextLink.setVisibility(View.GONE);
                }
            } else {
                mReload.setVisibility(View.GONE);
                mLink1.setVisibility(View.GONE);
                mLink2.setVisibility(View.GONE);
                mLink3.setVisibility(View.GONE);
                mNextLink.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is made visible only by the bridge's showHTML(1), so only then does resuming
        // load the start page.
        if (mWebView.getVisibility() == View.VISIBLE) {
            mWebView.loadUrl(UrlUtils.getStartUrl());
        }
    }

    @Override
    public void finish() {
        // Stops queued finish callbacks from running on the handler after the activity has closed.
        for (Runnable runnable : finishCallbacks) {
            handler.removeCallbacks(runnable);
        }
        finishCallbacks.clear();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Blanking the page before destroy stops page scripts and media; the handler purge then
        // keeps delayed hide and play tasks from touching views that have been torn down.
        mWebView.stopLoading();
        mWebView.loadUrl("");
        mWebView.destroy();
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    private void loadLink(Channel.ChannelLink link) {
        // Cancels timers from the previous link first, so its hide-progress or fallback play
        // cannot act on the new link.
        for (Runnable runnable : pendingRunnables) {
            handler.removeCallbacks(runnable);
        }
        pendingRunnables.clear();

        this.currentLink = link;

        // Both views are hidden and emptied, so only the route chosen below makes one of them
        // visible again.
        this.videoView.setVisibility(View.GONE);
        this.mWebView.setVisibility(View.GONE);
        this.mWebView.stopLoading();
        this.mWebView.loadUrl("");
        this.videoView.stopPlayback();

        // Every per-link flag and counter goes back to its start value, so detection on the new
        // link starts fresh.
        blockMedia = false;
        mediaDetected = false;
        lastUrl = null;
        bufferStalled = false;
        bufferCount = 0;
        reloaded = false;
        pageFinished = false;
        mediaHitCount = 0;
        pendingLink = null;

        // Uses the same rule as updateLinkVisibility, but without checking whether the controls
        // are shown.
        if (linkIndex < channel.links.size() - 1 && channel.links.size() > 3) {
            mNextLink.setVisibility(View.VISIBLE);
        } else {
            mNextLink.setVisibility(View.GONE);
        }

        int selectedColor = getResources().getColor(R.color.selected_link);
        int normalColor = getResources().getColor(R.color.normal_link);

        mLink1.setTextColor(normalColor);
        mLink2.setTextColor(normalColor);
        mLink3.setTextColor(normalColor);

        // Only the first three links have buttons, so links reached with Next leave all three in
        // the normal color.
        switch (linkIndex) {
            case 0:
                mLink1.setTextColor(selectedColor);
                break;

            case 1:
                mLink2.setTextColor(selectedColor);
                break;

            case 2:
                mLink3.setTextColor(selectedColor);
                break;
        }

        // Reset and coloring are done even for a null link, which clears the screen without
        // loading anything.
        if (currentLink == null) {
            return;
        }

        if (!UrlUtils.isNetworkAvailable(this)) {
            ToastUtils.show(R.string.no_network_connection);
            return;
        }

        showProgress();
        String urls;
        // A stream link holds ";"-separated direct URLs: "u1;u2" plays u1 and keeps u2 as its
        // fallback.
        if (currentLink.type != null && currentLink.type.equals("stream")) {
            urls = currentLink.url;
            String[] parts = urls.split(";");
            if (parts != null && parts.length > 0) {
                pendingStreamUrls.clear();
                for (String u : parts) {
                    pendingStreamUrls.add(u);
                }
                playUrl(pendingStreamUrls.remove(0));
            }
        } else if (currentLink.type != null && currentLink.type.equals("path")) {
            // Only mode 1 of a path link starts a task; its params hold encoded URLs that
            // ParseUrlsTask decodes off the UI thread.
            if (currentLink.mode == 1) {
                // decode and play
                new ParseUrlsTask(this, currentLink).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else if (currentLink.mode == 7) {
            // Mode 7 resolves the link in the background, and the result comes back through
            // onUrlReady.
            new LinkResolveTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Channel.ChannelLink[]{currentLink});
        } else if (currentLink.mode == 9) {
            if (!TextUtils.isEmpty(currentLink.url)) {
                // Mode 9 needs a non-empty url; the resolved source comes back through onUrlReady
                // or onUrlListReady.
                new SourceResolveTask(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new UrlSource[]{new StringUrlSource(currentLink.url)});
            }
        } else {
            // Every other link loads its page in the WebView; the user agent is set before the
            // load so the first request already carries it.
            if (currentLink.userAgentType == 0) {
                mWebView.getSettings().setUserAgentString(defaultUserAgent);
            } else {
                mWebView.getSettings().setUserAgentString(getUserAgent());
            }

            if (currentLink.mode == 8) {
                // Mode 8 turns each ";"-separated entry of params into a HeaderRule that
                // onLoadResource later fills from page resources.
                headerRules.clear();

                urls = currentLink.params;
                if (urls != null && urls.length() > 0) {
                    String parts[] = urls.split(";");
                    if (parts != null && parts.length > 0) {
                        for (String u : parts) {
                            headerRules.add(new HeaderRule(u));
                        }
                    }
                }
            }
            mWebView.loadUrl(currentLink.url);
        }
    }

    /**
     * Static and holding only a weak reference, so a running decode does not keep a closed
     * activity in memory.
     */
    static class ParseUrlsTask extends AsyncTask<Void, Void, List<String>> {

        private WeakReference<ViewActivity> activityRef;

        private Channel.ChannelLink link;

        private ParseUrlsTask(ViewActivity activity, Channel.ChannelLink link) {
            this.activityRef = new WeakReference<>(activity);
            this.link = link;
        }

        /**
         * Returns null when params is shorter than two characters, which onUrlListReady treats
         * like a failure and moves on to the next link.
         */
        @Override
        protected List<String> doInBackground(Void... params) {
            List<String> result = null;
            String encodedUrls = this.link.params;
            if (encodedUrls != null && encodedUrls.length() > 1) {
                String parts[] = encodedUrls.split(";");
                if (parts != null && parts.length > 0) {
                    result = new ArrayList<>();
                    String decoded;
                    for (String part : parts) {
                        try {
                            // A part that throws is logged and skipped, so one bad entry does not
                            // drop the others; empty results are dropped too.
                            decoded = StreamDecoder.decode(part, StreamDecoder.getKey(), "2", "android", DeviceInfo.getDeviceId(), DeviceInfo.getAppVersion());
                            if (decoded != null && decoded.length() > 0) {
                                result.add(decoded.trim());
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            ViewActivity activity = activityRef.get();
            // Runs on the UI thread and delivers the result only while the activity still exists
            // and is not finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.onUrlListReady(result);
            }
        }
    }

    private void playUrl(String mediaUrl) {
        try {
            // The translucent window format is set before the video view is shown.
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            Uri videoUri = Uri.parse(mediaUrl.trim());

            videoView.reset();
            videoView.setVideoURI(videoUri);
            videoView.requestFocus();
            videoView.setVisibility(View.VISIBLE);

            // Progress hides once three full-buffer updates arrive; the tenth resets the count and
            // marks the stream as stalled for the error listener.
            videoView.setOnBufferUpdateListener(new OnBufferUpdateListener() {

                @Override
                public void onBufferUpdate(int percent) {
                    if (percent >= 100) {
                        bufferCount++;
                    }
                    if (bufferCount >= 3) {
                        hideProgress();
                    }

                    if (bufferCount >= 10) {
                        bufferCount = 0;
                        bufferStalled = true;
                    }
                }
            });

            // Playback starts as soon as the player is prepared, with no user action needed.
            videoView.setOnPreparedListener(() -> videoView.start());
            // Errors fall back in order: restart a stalled stream, then the next queued URL, then
            // the next link. Returning true marks the error as handled.
            videoView.setOnErrorListener(e -> {
                Logger.log(e);

                if (bufferStalled) {
                    bufferStalled = false;
                    videoView.restart();
                } else if (pendingStreamUrls.size() > 0) {
                    showProgress();
                    playUrl(pendingStreamUrls.remove(0));
                } else {
                    hideProgress();
                    playNextLink();
                }
                return true;
            });
        } catch (Exception e) {
            hideProgress();
            Logger.log(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms open the settings screen with 7 and close this one; otherwise
        // a toast asks the user to press back once more.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            SettingService.startSetting(this, 7);
            finish();
        } else {
            ToastUtils.show("Ấn phím back một lần nữa để đóng màn hình play!");
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    /**
     * Returns false without change on the last link, or when there is no channel, so the progress
     * bar stays as it is.
     */
    private boolean playNextLink() {
        if (channel != null && linkIndex < channel.links.size() - 1) {
            linkIndex++;
            loadLink(channel.links.get(linkIndex));
            return true;
        }
        return false;
    }

    public class VideoWebViewClient extends WebViewClient {

        /** The 4-second fallback of a mode 1 link; loadLink and the first start cancel it. */
        private final Runnable fallbackPlay = this::reloadWithUrl;

        VideoWebViewClient() {
        }

        private String rewriteUrl(String url) {
            if (url == null) {
                return "";
            }
            if (currentLink.overrideUrl != null && currentLink.overrideUrl.length() > 0) {
                url = currentLink.overrideUrl;
            }

            // rewrite url
            if (currentLink.params != null && currentLink.params.length() > 0) {
                String[] parts = currentLink.params.split(";");
                if (parts != null && parts.length > 0) {
                    String[] kv;
                    for (String p : parts) {
                        kv = p.split(":");
                        if (kv != null && kv.length >= 2) {
                            String k = kv[0].trim();
                            String v = p.substring(p.indexOf(':') + 1).trim();
                            url = url.replace(k, v);
                        }
                    }
                }
            }
            return url;
        }

        /**
         * Joins the values of resolved rules with ";" and drops the last ";": values a and b give
         * "a;b". It then sends them, with a User-Agent param, to LinkResolveTask. If no rule
         * resolved, nothing is sent, yet pendingLink stays set until the next loadLink.
         */
        private void applyHeaderRules() {
            if (pendingLink == null) {
                pendingLink = new Channel.ChannelLink();
                pendingLink.url = "";
                for (HeaderRule h : headerRules) {
                    if (!h.isPending()) {
                        pendingLink.url = pendingLink.url.concat(h.getValue()).concat(";");
                    }
                }
                if (pendingLink.url != null && pendingLink.url.length() > 0) {
                    pendingLink.url = pendingLink.url.substring(0, pendingLink.url.length() - 1);
                    pendingLink.params = "User-Agent:";
                    // For userAgentType 0 the WebView's current agent is sent, since loadLink
                    // restored the default; any other type sends the fixed Firefox string and not
                    // the intent's agent.
                    if (currentLink != null && currentLink.userAgentType == 0) {
                        String ua = mWebView.getSettings().getUserAgentString();
                        if (ua == null || ua.length() < 1) {
                            ua = "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:47.0) Gecko/20100101 Firefox/47.0";
                        }
                        pendingLink.params = pendingLink.params.concat(ua);
                    } else {
                        pendingLink.params = pendingLink.params.concat("Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:47.0) Gecko/20100101 Firefox/47.0");
                    }
                    new LinkResolveTask(ViewActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Channel.ChannelLink[]{pendingLink});
                }
            }
        }

        /**
         * Returning false lets the WebView follow every navigation itself, so redirects stay
         * inside the page being probed.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Skips non-web loads such as the blank page that loadLink and reloadWithUrl load, so
            // blanking never triggers a second stage.
            if (url == null) {
                return;
            }
            if (!url.startsWith("http") && !url.startsWith("www")) {
                return;
            }

            //hide progress after 5sec
            Runnable hidePendingProgress = () -> hideProgress();
            pendingRunnables.add(hidePendingProgress);
            handler.postDelayed(hidePendingProgress, 5000);

            // Second-stage loads apply only to "page" links, once per link.
            if (currentLink == null || currentLink.type == null || !currentLink.type.equals("page")) {
                return;
            }
            if (pageFinished) {
                return;
            }
            pageFinished = true;

            // Mode 2 goes to overrideUrl or getUrl2; modes 3 to 6 load their base URL after
            // rewriteUrl; mode 8 resolves whatever header values are collected so far. Mode 1 is
            // handled in onLoadResource instead.
            if (currentLink.mode.intValue() == 2) {
                if (currentLink.overrideUrl != null && currentLink.overrideUrl.length() > 0) {
                    view.loadUrl(currentLink.overrideUrl);
                } else {
                    view.loadUrl(UrlUtils.getUrl2());
                }
            } else if (currentLink.mode.intValue() == 3) {
                view.loadUrl(rewriteUrl(UrlUtils.getUrl3()));
            } else if (currentLink.mode.intValue() == 4) {
                view.loadUrl(rewriteUrl(UrlUtils.getUrl4()));
            } else if (currentLink.mode.intValue() == 5) {
                view.loadUrl(rewriteUrl(UrlUtils.getUrl5()));
            } else if (currentLink.mode.intValue() == 6) {
                view.loadUrl(rewriteUrl(UrlUtils.getUrl6()));
            } else if (currentLink.mode.intValue() == 8) {
                applyHeaderRules();
            }
        }

        /**
         * Checks run in order: excluded paths pass untouched, then blockMedia empties everything,
         * then images are blanked unless loadImages is set, then prefix blocking applies.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String path = request.getUrl().getPath();
            if (currentLink == null || UrlUtils.isExcludedPath(path)) {
                return super.shouldInterceptRequest(view, request);
            }

            if (blockMedia && !currentLink.allowBlocked) {
                return new WebResourceResponse(
                        "text/plain",
                        "UTF-8",
                        new ByteArrayInputStream("".getBytes())
                );
            }

            if (!currentLink.loadImages) {
                // block image
                if (UrlUtils.isImagePath(path)) {
                    return new WebResourceResponse(
                            "image/png",
                            "UTF-8",
                            new ByteArrayInputStream("".getBytes())
                    );
                }
            }

            WebResourceResponse response = interceptBlockedUrl(request.getUrl().toString());
            if (response != null) {
                return response;
            }

            return super.shouldInterceptRequest(view, request);
        }

        /**
         * The string form skips the excluded-path check on the full URL rather than on its path,
         * and it checks blockMedia and images only for http URLs. A malformed URL is logged and
         * still goes through prefix blocking.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (currentLink != null && !UrlUtils.isExcludedPath(url)) {
                if (url != null && url.startsWith("http")) {
                    URL u;
                    try {
                        u = new URL(url);
                        String path = u.getPath();
                        if (blockMedia && !currentLink.allowBlocked) {
                            return new WebResourceResponse(
                                    "text/plain",
                                    "UTF-8",
                                    new ByteArrayInputStream("".getBytes())
                            );
                        }

                        if (!currentLink.loadImages) {
                            // block image
                            if (UrlUtils.isImagePath(path)) {
                                return new WebResourceResponse(
                                        "image/png",
                                        "UTF-8",
                                        new ByteArrayInputStream("".getBytes())
                                );
                            }
                        }
                    } catch (MalformedURLException e) {
                        Logger.log(e);
                    }
                }


                WebResourceResponse response = interceptBlockedUrl(url);
                if (response != null) {
                    return response;
                }

                return super.shouldInterceptRequest(view, url);
            }
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Treats each ";"-separated entry of params as a URL prefix to answer empty. The same
         * params field serves as rewrite pairs, header rules or encoded URLs in other modes.
         */
        private WebResourceResponse interceptBlockedUrl(String url) {
            if (url == null) {
                return null;
            }

            if (currentLink != null && currentLink.params != null && currentLink.params.length() > 0) {
                String parts[] = currentLink.params.split(";");
                if (parts != null && parts.length > 0) {
                    for (String part : parts) {
                        if (url.startsWith(part)) {
                            // block
                            return new WebResourceResponse(
                                    "text/plain",
                                    "UTF-8",
                                    new ByteArrayInputStream("".getBytes())
                            );
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Only page links are handled here: mode 8 collects header values, and every other mode
         * watches for media URLs.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (url == null || url.length() < 1) {
                return;
            }

            if (currentLink == null) {
                return;
            }

            if (currentLink.type == null || !currentLink.type.equals("page")) {
                return;
            }

            if (currentLink.mode.intValue() == 8) {
                if (url.startsWith("http")) {
                    boolean allRulesResolved = true;

                    // let the first pending rule that matches this url take it
                    for (HeaderRule h : headerRules) {
                        // The loop stops at the first pending rule whose match call returns true,
                        // so one resource is given to at most one rule.
                        if (h.isPending() && h.match(url)) {
                            break;
                        }
                    }
                    for (HeaderRule h : headerRules) {
                        if (h.isPending()) {
                            allRulesResolved = false;
                            break;
                        }
                    }

                    // all rules resolved: resolve the collected values and stop the page
                    if (allRulesResolved) {
                        // Once nothing is pending the values are sent and the page is blanked.
                        // With no rules at all, this happens on the first http resource and
                        // nothing is sent.
                        applyHeaderRules();
                        mWebView.stopLoading();
                        mWebView.loadUrl("");
                    }
                }
            } else {
                // After media is seen, each later non-media resource overwrites blockMedia from
                // isBlockedPath, so the last such resource decides.
                if (!UrlUtils.isMediaUrl(url)) {
                    if (mediaDetected) {
                        try {
                            URL u = new URL(url);
                            blockMedia = UrlUtils.isBlockedPath(u.getPath());
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }
                } else {

                    mediaDetected = true;

                    // Only mode 1 plays detected media. With minMediaHits 3, the first distinct
                    // URL starts a 4-second fallback, the second only counts, and the third plays
                    // at once; if no third comes, the timer plays the latest one.
                    if (currentLink.mode.intValue() == 1) {
                        if (url.startsWith("https")) {
                            url = "http".concat(url.substring(5));
                        }

                        if (lastUrl != null && lastUrl.equals(url)) {
                            return;
                        }

                        lastUrl = url;

                        if (currentLink.minMediaHits < 2) {
                            reloadWithUrl();
                        } else {
                            mediaHitCount++;
                            if (mediaHitCount >= currentLink.minMediaHits) {
                                reloadWithUrl();
                            } else if (mediaHitCount == 1) {
                                pendingRunnables.add(fallbackPlay);
                                handler.postDelayed(fallbackPlay, 4000);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Posted to the UI thread because onLoadResource may call it directly; it cancels the
         * fallback and blanks the page before playUrl so page audio does not overlap the player.
         */
        private void reloadWithUrl() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // avoid reload twice
                    if (!reloaded) {
                        reloaded = true;
                        handler.removeCallbacks(fallbackPlay);
                        mWebView.stopLoading();
                        mWebView.loadUrl("");
                        playUrl(lastUrl);
                    }
                }
            });
        }

        /**
         * Each new page restarts the hit count and re-arms reloadWithUrl, but a fallback timer
         * already scheduled keeps running.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            mediaHitCount = 0;
            reloaded = false;
        }
    }

    /**
     * Script on the page calls showHTML off the UI thread, so each branch moves its view work onto
     * the UI thread.
     */
    class HtmlViewerBridge {
        @JavascriptInterface
        public void showHTML(int mediaDetected) {
            // The parameter shadows the field of the same name: 1 sets blockMedia, shows the page
            // and hides progress after 4 s; any other value clears blockMedia and moves to the
            // next link.
            if (mediaDetected == 1) {
                blockMedia = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.setVisibility(View.VISIBLE);
                        showProgress();
                        Runnable hidePendingProgress = new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        };
                        pendingRunnables.add(hidePendingProgress);
                        handler.postDelayed(hidePendingProgress, 4000);
                    }
                });
            } else {
                blockMedia = false;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playNextLink();
                    }
                });
            }
        }
    }
}
