package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.StreamDecoder;

/**
 * The stand-in server's answers for the app's player requests (host player.example, data
 * stubs/server/data/player/player.json): channels for ViewActivity with their "path" links encoded
 * at run time with the scheme StreamDecoder reads, the pages LinkResolveTask (mode 7, asked with the
 * link's Referer and a browser agent) and SourceResolveTask (mode 9) read, and the live playlists:
 * a channel that is not on air answers 404; an address carrying the client's values needs them all.
 */
public class PlayerRoutes implements Route {

    private static final String HOST = "player.example";
    /** The scheme version the app decodes with. */
    private static final String SCHEME = "2";

    private JsonObject data;

    @Override
    public String[] hosts() {
        return new String[0];
    }

    private synchronized JsonObject data() {
        if (data == null) data = JsonParser.parseString(StubServer.data("player/player.json")).getAsJsonObject();
        return data;
    }

    @Override
    public MockResponse serve(RecordedRequest req, HttpUrl url) throws Exception {
        if (!url.host().equals(HOST)) return null;
        String[] seg = url.pathSegments().toArray(new String[0]);
        if (seg.length == 2 && seg[0].equals("channels")) return channel(seg[1]);
        if (seg.length == 3 && seg[0].equals("live") && seg[2].endsWith(".m3u8")) return playlist(seg[1], url);
        if (seg.length == 2 && seg[0].equals("resolve")) return resolvePage(seg[1], req);
        if (seg.length == 2 && seg[0].equals("sources")) return sourcesPage(seg[1]);
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse channel(String id) {
        JsonElement c = data().getAsJsonObject("channels").get(id);
        if (c == null) return new MockResponse().setResponseCode(404);
        JsonObject out = c.getAsJsonObject().deepCopy();
        for (JsonElement l : out.getAsJsonArray("links")) {
            JsonObject link = l.getAsJsonObject();
            JsonArray paths = (JsonArray) link.remove("paths");
            if (paths == null) continue;
            StringBuilder params = new StringBuilder();
            for (JsonElement p : paths) params.append(params.length() > 0 ? ";" : "").append(encode(p.getAsString()));
            link.addProperty("params", params.toString());
        }
        return StubServer.json(out.toString());
    }

    /** URL-safe Base64 of the address XORed with the app's key and the scheme version. */
    private static String encode(String address) {
        byte[] bytes = address.getBytes(StandardCharsets.UTF_8);
        byte[] k = (StreamDecoder.getKey() + SCHEME).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= k[i % k.length];
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private boolean onAir(String channel) {
        for (JsonElement e : data().getAsJsonArray("onAir")) if (e.getAsString().equals(channel)) return true;
        return false;
    }

    private MockResponse playlist(String channel, HttpUrl url) {
        if (!onAir(channel)) return new MockResponse().setResponseCode(404);
        if (url.queryParameterNames().contains("device")) {
            for (String p : new String[]{"device", "os", "app"}) {
                String v = url.queryParameter(p);
                if (v == null || v.isEmpty() || v.contains("{")) return new MockResponse().setResponseCode(403);
            }
        }
        String body = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:1\n#EXTINF:6.0,\n" + channel + "-1.ts\n";
        return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(body);
    }

    private static String stream(String channel) {
        return "http://" + HOST + "/live/" + channel + "/index.m3u8";
    }

    /** A player page with its stream in a script (slashes escaped as in JSON); it answers only a browser sent from its site. */
    private MockResponse resolvePage(String channel, RecordedRequest req) {
        JsonObject page = data().getAsJsonObject("pages").getAsJsonObject(channel);
        if (page == null) return new MockResponse().setResponseCode(404);
        String ua = req.getHeader("User-Agent");
        if (!page.get("referer").getAsString().equals(req.getHeader("Referer")) || ua == null || !ua.startsWith("Mozilla/"))
            return new MockResponse().setResponseCode(403);
        String file = stream(page.get("stream").getAsString()).replace("/", "\\/");
        return html("<html><body><div id=\"player\"></div><script>var config = {\"file\":\"" + file + "\",\"autostart\":true};</script></body></html>");
    }

    /** A page whose video element lists the channel's streams, best first. */
    private MockResponse sourcesPage(String channel) {
        JsonElement list = data().getAsJsonObject("sources").get(channel);
        if (list == null) return new MockResponse().setResponseCode(404);
        StringBuilder html = new StringBuilder("<html><body><video controls>");
        for (JsonElement s : list.getAsJsonArray())
            html.append("<source src=\"").append(stream(s.getAsString())).append("\" type=\"application/x-mpegURL\">");
        return html(html.append("</video></body></html>").toString());
    }

    private static MockResponse html(String body) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(body);
    }
}
