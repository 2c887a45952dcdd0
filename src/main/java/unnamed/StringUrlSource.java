/*
 * Fetches the page at url with a blocking GET, so read() must run off the UI thread.
 */
package unnamed;

import java.io.IOException;

/**
 * A page given by its address.
 */
public class StringUrlSource implements UrlSource {

    private final String url;

    public StringUrlSource(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String read() throws IOException {
        try {
            return HttpRequest.get(url).addHeader("User-Agent", UrlUtils.USER_AGENT).build().asText().blockingFirst();
        } catch (RuntimeException e) {
            // blockingFirst wraps checked failures in a RuntimeException; the cause is unwrapped
            // so callers get an IOException.
            throw new IOException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
