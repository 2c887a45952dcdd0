package unnamed;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the stream of a link off the UI thread. The link's url holds ';'-separated addresses,
 * tried in order; its params hold request headers as "Name:value" pairs joined by ';'. An address
 * that answers with a playlist is the stream; otherwise the first stream address written in its
 * answer is. The listener gets null when no address gives one.
 */
public class LinkResolveTask extends AsyncTask<Channel.ChannelLink, Void, String> {

    public interface Listener {
        void onUrlReady(String url);
    }

    /** A header name right at the start or after a ';' (a ';' inside a value is followed by a space). */
    private static final Pattern HEADER = Pattern.compile("(?:^|;)([A-Za-z][A-Za-z0-9-]*):");

    private WeakReference<Listener> listenerRef;

    public LinkResolveTask(Listener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected String doInBackground(Channel.ChannelLink... links) {
        Channel.ChannelLink link = links[0];
        if (link.url == null) {
            return null;
        }
        Map<String, String> headers = parseHeaders(link.params);
        for (String address : link.url.split(";")) {
            address = address.trim();
            if (address.length() == 0) {
                continue;
            }
            try {
                String body = HttpRequest.get(address).addHeaders(headers).build().asText().blockingFirst();
                if (body.trim().startsWith("#EXTM3U")) {
                    return address;
                }
                List<String> found = UrlUtils.findMediaUrls(body);
                if (found.size() > 0) {
                    return found.get(0);
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        return null;
    }

    static Map<String, String> parseHeaders(String params) {
        Map<String, String> headers = new LinkedHashMap<>();
        if (params == null) {
            return headers;
        }
        Matcher m = HEADER.matcher(params);
        String name = null;
        int valueStart = 0;
        while (m.find()) {
            if (name != null) {
                headers.put(name, params.substring(valueStart, m.start()).trim());
            }
            name = m.group(1);
            valueStart = m.end();
        }
        if (name != null) {
            headers.put(name, params.substring(valueStart).trim());
        }
        return headers;
    }

    @Override
    protected void onPostExecute(String url) {
        Listener listener = listenerRef.get();
        if (listener != null) {
            listener.onUrlReady(url);
        }
    }
}
