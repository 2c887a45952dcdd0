/*
 * Stand-in for the small HTTP request builder library the app calls (`den` / HttpRequest):
 * a GET request built from a URL, query parameters and headers, run on HttpURLConnection when
 * the rx Observable is subscribed, giving the body as text or parsed by Gson. Only the members
 * the app calls.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;

public class HttpRequest {

    private static final Gson GSON = new Gson();

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    private HttpRequest(String url) {
        this.url = url;
    }

    /** A GET request to the url. */
    public static HttpRequest get(String url) {
        return new HttpRequest(url);
    }

    /** A query parameter, appended to the url (UTF-8 encoded). */
    public HttpRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public HttpRequest addHeaders(Map<String, String> map) {
        if (map != null)
            headers.putAll(map);
        return this;
    }

    /** The token goes in the Authorization header. */
    public HttpRequest withToken(String token) {
        return addHeader("Authorization", token);
    }

    public Request build() {
        StringBuilder full = new StringBuilder(url);
        boolean first = !url.contains("?");
        for (Map.Entry<String, String> e : params.entrySet()) {
            full.append(first ? '?' : '&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            first = false;
        }
        return new Request(full.toString(), new LinkedHashMap<>(headers));
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A built request: nothing is sent until an Observable from it is subscribed. */
    public static class Request {
        private final String url;
        private final Map<String, String> headers;

        Request(String url, Map<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }

        public Observable<String> asText() {
            return Observable.fromCallable(this::execute);
        }

        public <T> Observable<T> parseAs(Class<T> cls) {
            return asText().map(body -> GSON.fromJson(body, cls));
        }

        private String execute() throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                for (Map.Entry<String, String> e : headers.entrySet())
                    conn.setRequestProperty(e.getKey(), e.getValue());
                int code = conn.getResponseCode();
                if (code < 200 || code >= 300)
                    throw new IOException("HTTP " + code + " for " + url);
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; )
                        out.write(buf, 0, n);
                    return out.toString("UTF-8");
                }
            } finally {
                conn.disconnect();
            }
        }
    }
}
