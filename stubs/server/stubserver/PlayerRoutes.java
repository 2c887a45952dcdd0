package stubserver;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The stand-in server's answers for the app's player requests. */
public class PlayerRoutes implements Route {

    @Override
    public String[] hosts() {
        return new String[0];
    }

    @Override
    public MockResponse serve(RecordedRequest req, HttpUrl url) throws Exception {
        return null;
    }
}
