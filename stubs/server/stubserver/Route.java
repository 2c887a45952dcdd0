package stubserver;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** One area's part of the stand-in server: the https hosts it serves and its answers. */
public interface Route {
    /** Hosts this route serves over https (they go into the server certificate). */
    String[] hosts();

    /** The answer to a request, or null when the request is not this route's. */
    MockResponse serve(RecordedRequest req, HttpUrl url) throws Exception;
}
