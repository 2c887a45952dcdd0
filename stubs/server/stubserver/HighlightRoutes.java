/*
 * Reads the highlight and video lists from data files on every request and slices them by offset.
 * The video page token is simply the next offset as text, and thumbnails are generated
 * placeholders.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;



import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The stand-in server's answers for the app's highlight requests (host hl.example): the
 * highlights list paged by "index" (15 a page, as VideoListResponse), the video list paged by
 * "pageToken" (VideoListFetcher's pages) and the thumbnails. Data: stubs/server/data/highlights/.
 */
public class HighlightRoutes implements Route {

    private static final String HOST = "hl.example";
    private static final int HL_PAGE = 15;
    private static final int VIDEO_PAGE = 8;

    @Override
    public String[] hosts() {
        return new String[0];
    }

    @Override
    public MockResponse serve(RecordedRequest req, HttpUrl url) throws Exception {
        if (!HOST.equals(url.host())) return null;
        String path = url.encodedPath();
        if (path.equals("/api/highlights")) {
            JsonArray all = JsonParser.parseString(StubServer.data("highlights/highlights.json")).getAsJsonArray();
            int index = parseInt(url.queryParameter("index"), 0);
            JsonObject body = new JsonObject();
            body.add("data", slice(all, index, HL_PAGE));
            return StubServer.json(body.toString());
        }
        if (path.equals("/api/videos")) {
            JsonArray all = JsonParser.parseString(StubServer.data("highlights/videos.json")).getAsJsonArray();
            // The token is the offset of the page it names.
            int from = parseInt(url.queryParameter("pageToken"), 0);
            JsonObject body = new JsonObject();
            body.add("items", slice(all, from, VIDEO_PAGE));
            if (from + VIDEO_PAGE < all.size()) body.addProperty("nextPageToken", String.valueOf(from + VIDEO_PAGE));
            return StubServer.json(body.toString());
        }
        if (path.startsWith("/img/")) {
            return StubServer.image(path);
        }
        return new MockResponse().setResponseCode(404);
    }

    private static JsonArray slice(JsonArray all, int from, int count) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + count; i++) page.add(all.get(i));
        return page;
    }

    private static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
