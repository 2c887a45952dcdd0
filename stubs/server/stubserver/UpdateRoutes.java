package stubserver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The stand-in server's answers for the app's update requests (host update.example): the update
 * info files (*.json, read by UpdateInfo) and the package files they name, from data/update/ by the
 * last path segment of the request.
 */
public class UpdateRoutes implements Route {

    static final String HOST = "update.example";

    @Override
    public String[] hosts() {
        return new String[]{HOST};
    }

    @Override
    public MockResponse serve(RecordedRequest req, HttpUrl url) throws Exception {
        if (!HOST.equals(url.host())) return null;
        String name = url.pathSegments().get(url.pathSize() - 1);
        Path file = Paths.get("stubs/server/data/update", name);
        if (name.isEmpty() || name.startsWith(".") || !Files.isRegularFile(file)) {
            return new MockResponse().setResponseCode(404);
        }
        if (name.endsWith(".json")) return StubServer.json(StubServer.data("update/" + name));
        return new MockResponse()
                .setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new Buffer().write(Files.readAllBytes(file)));
    }
}
