package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.VmtChannelFragment;

/**
 * The stand-in server's answers for the Live TV pages: the channel lists of sources 1 to 10, the
 * radio section, the pages and APIs that source 5's stream paths go through, stream playlists and
 * channel images. Data: stubs/server/data/channels/. Bodies the app decodes are encoded here at run
 * time with the scheme DataDecoder reads (Base64; AES/ECB/PKCS5 in Base64 with a key that stands
 * plain in the code). Source 7's live, channel and radio lists are not served: their key is hidden.
 */
public class ChannelRoutes implements Route {

    private static final ZoneId VN = ZoneId.of("Asia/Ho_Chi_Minh");
    private static final String LIVE = "http://live.channels.example/";
    /** The key that DirectSportsFragment decrypts source 8's lists with, as it stands plain there. */
    private static final String DIRECT_KEY = "YOUR_DECRYPT_KEY";

    private final Map<String, JsonElement> data = new HashMap<>();
    @Override
    public String[] hosts() {
        return new String[]{"radio.example", "api.example", "fptplay.vn", "config.example"};
    }

    private synchronized JsonElement data(String name) {
        return data.computeIfAbsent(name, n -> JsonParser.parseString(StubServer.data("channels/" + n)));
    }

    @Override
    public MockResponse serve(RecordedRequest req, HttpUrl url) throws Exception {
        String path = url.encodedPath();
        switch (url.host()) {
            case "tv.channels.example":
                return sources(path);
            case "203.0.113.10":
                return path.equals("/GAME/livetv/livetivi_football.php") ? categories(url) : null;
            case "radio.example":
                return path.equals("/stations") ? radio() : path.startsWith("/img/") ? StubServer.image(path) : null;
            case "api.example":
                return streamApi(req, url);
            case "tvnet.channels.example":
                return tvnet(req, url);
            case "fptplay.vn":
                return fpt(req, path);
            case "hplus.com.vn":
                return hplus(req, path);
            case "talktv.channels.example":
                return html("<html><body><script>var data = {\"data\":{\"androidUrl\":\"" + LIVE + "talktv/"
                        + path.substring(path.lastIndexOf('/') + 1) + "/index.m3u8\"}}</script></body></html>");
            case "api.channels.example":
                return links(req, url);
            case "config.example":
                return tvLink(url);
            case "api.htvonline.com.vn":
                return htv(url);
            case "tv-data.example":
                return direct(path);
            case "www.channels.example":
                return vmt(req, url);
            case "img.channels.example":
            case "media.example":
                return StubServer.image(path);
            case "live.channels.example":
            case "123.30.215.65":
                return playlist(path);
            case "27.118.16.10":
                return new MockResponse().setResponseCode(302).setHeader("Location", LIVE + path.substring(path.lastIndexOf('/') + 1) + "/index.m3u8");
            case "web.channels.example":
                return html("<html><body><video src=\"" + LIVE + "web" + path + ".m3u8\"></video></body></html>");
        }
        return null;
    }

    /** The addresses the config names: sources 1, 3, 4 and 10. */
    private MockResponse sources(String path) throws Exception {
        switch (path) {
            case "/api/tv":
                return StubServer.json(data("tv.json").toString());
            case "/api/live":
                return StubServer.json(data("live.json").toString());
            case "/api/startvn/sc":
                return StubServer.json(encodeSchedule(data("startvn.json").getAsJsonObject().get("sc")));
            case "/api/startvn/list":
                return StubServer.json(encodeSchedule(data("startvn.json").getAsJsonObject().get("list")));
            case "/api/json/sections":
                return StubServer.json(data("json10.json").getAsJsonObject().get("sections").toString());
            case "/api/json/categories":
                return StubServer.json(data("json10.json").getAsJsonObject().get("categories").toString());
        }
        return null;
    }

    /** Match rows (no logo) carry their name and team logos Base64-encoded, channel rows their logo. */
    private String encodeSchedule(JsonElement plain) {
        JsonObject out = plain.deepCopy().getAsJsonObject();
        for (JsonElement g : out.getAsJsonArray("data"))
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("ListChannel")) {
                JsonObject ch = c.getAsJsonObject();
                String[] fields = ch.get("ChannelLogo").getAsString().isEmpty()
                        ? new String[]{"ChannelName", "ChannelLogo1", "ChannelLogo2"} : new String[]{"ChannelLogo"};
                for (String f : fields) ch.addProperty(f, b64(ch.get(f).getAsString()));
            }
        return out.toString();
    }

    private MockResponse categories(HttpUrl url) {
        if (!"GET_LIST_CHANEL".equals(url.queryParameter("method")) || url.queryParameter("package_name") == null)
            return new MockResponse().setResponseCode(400);
        return StubServer.json(data("categories.json").toString());
    }

    /** Stations as CRLF lines "id,image,title,city,stream", Base64 after a three-character prefix. */
    private MockResponse radio() {
        StringBuilder lines = new StringBuilder();
        for (JsonElement e : data("radio.json").getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (lines.length() > 0) lines.append("\r\n");
            lines.append(String.join(",", s.get("id").getAsString(), s.get("image").getAsString(), s.get("title").getAsString(),
                    s.get("city").getAsString(), s.get("stream").getAsString()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("data", Integer.toString(lines.length() % 900 + 100) + b64(lines.toString()));
        return StubServer.json(out.toString());
    }

    // ---- source 5 ----

    private MockResponse streamApi(RecordedRequest req, HttpUrl url) {
        if (url.encodedPath().equals("/AppTv")) {
            // The page's text comes as the last parameter; the channel's stream list answers.
            if (url.queryParameter("page") == null || url.queryParameter("page").isEmpty())
                return new MockResponse().setResponseCode(400);
            return streamList(url.queryParameter("ch"));
        }
        if (!url.encodedPath().equals("/AppStream")) return null;
        if (!tokenValid(req.getHeader("Authorization"))) return new MockResponse().setResponseCode(401);
        if ("jsonapptivi".equals(url.queryParameter("act"))) return StubServer.json(data("stream.json").toString());
        if ("getarrraystream".equals(url.queryParameter("act"))) return streamList(req.getHeader("ch"));
        return null;
    }

    private MockResponse streamList(String channel) {
        JsonElement list = data("links.json").getAsJsonObject().getAsJsonObject("apptv").get(String.valueOf(channel));
        return list == null ? new MockResponse().setResponseCode(404) : StubServer.json(list.toString());
    }

    /**
     * The app's token: Base64 of (Base64(device_time_package) + Base64(secret)), its first 4 and next
     * 8 characters swapped. Valid when the first part reads as a device id, a time and the package.
     */
    private boolean tokenValid(String token) {
        if (token == null || token.length() < 12) return false;
        String inner;
        try {
            inner = new String(Base64.getDecoder().decode(token.substring(8, 12) + token.substring(0, 8) + token.substring(12)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return false;
        }
        for (int k = 4; k < inner.length(); k += 4) {
            try {
                String first = new String(Base64.getDecoder().decode(inner.substring(0, k)), StandardCharsets.UTF_8);
                if (first.matches(".+_\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d_com\\.xembongdativi\\.tivi")) return true;
            } catch (IllegalArgumentException ignored) {
            }
        }
        return false;
    }

    /** tvnet: the channel page names its stream list in data-file; the list gives the stream. */
    private MockResponse tvnet(RecordedRequest req, HttpUrl url) {
        if (!tokenValid(req.getHeader("Authorization"))) return new MockResponse().setResponseCode(401);
        String path = url.encodedPath();
        if (path.startsWith("/live/"))
            return html("<html><body><div class=\"player\" data-file=\"http://tvnet.channels.example/api/stream?ch="
                    + path.substring(6) + "\"></div></body></html>");
        if (path.equals("/api/stream") && url.queryParameter("ch") != null) {
            JsonArray out = new JsonArray();
            for (String q : new String[]{"hd", "sd"}) {
                JsonObject o = new JsonObject();
                o.addProperty("url", LIVE + "tvnet/" + url.queryParameter("ch") + "_" + q + ".m3u8");
                out.add(o);
            }
            return StubServer.json(out.toString());
        }
        return null;
    }

    /** fpt: the posted form (an XMLHttpRequest) names the channel and quality of the stream. */
    private MockResponse fpt(RecordedRequest req, String path) {
        if (path.startsWith("/livetv/")) return html("<html><body>" + path.substring(8) + "</body></html>");
        if (!path.equals("/show/getlinklivetv") || !"POST".equals(req.getMethod())) return null;
        if (!"XMLHttpRequest".equals(req.getHeader("X-Requested-With"))) return new MockResponse().setResponseCode(403);
        Map<String, String> form = form(req.getBody().readUtf8());
        if (form.get("id") == null) return new MockResponse().setResponseCode(400);
        JsonObject out = new JsonObject();
        out.addProperty("stream", LIVE + "fpt/" + form.get("id") + "/q" + form.getOrDefault("quality", "1") + ".m3u8");
        return StubServer.json(out.toString());
    }

    /** hplus: the channel page holds link_stream; posting it gives the playable address. */
    private MockResponse hplus(RecordedRequest req, String path) {
        Matcher page = Pattern.compile("/xem-kenh-(.+)\\.html").matcher(path);
        if (page.matches())
            return html("<html><head><script>var link_stream = iosUrl = \"http://hplus.com.vn/live/" + page.group(1)
                    + "/playlist.m3u8\";</script></head><body></body></html>");
        if (!path.equals("/content/getlinkvideo/") || !"POST".equals(req.getMethod())) return null;
        if (!"XMLHttpRequest".equals(req.getHeader("X-Requested-With"))) return new MockResponse().setResponseCode(403);
        Map<String, String> form = form(req.getBody().readUtf8());
        Matcher link = Pattern.compile("http://hplus\\.com\\.vn/live/([^/]+)/playlist\\.m3u8").matcher(String.valueOf(form.get("url")));
        if (!link.matches()) return new MockResponse().setResponseCode(404);
        return new MockResponse().setBody(LIVE + "hplus/" + link.group(1) + "." + form.getOrDefault("type", "hls") + ".m3u8");
    }

    /** getstream, the token of gettoketstream and its stream, the stream lists' redirects. */
    private MockResponse links(RecordedRequest req, HttpUrl url) throws Exception {
        JsonObject links = data("links.json").getAsJsonObject();
        String ch = String.valueOf(url.queryParameter("ch"));
        switch (url.encodedPath()) {
            case "/getstream":
                return text(links.getAsJsonObject("getstream").get(ch));
            case "/token":
                return links.getAsJsonObject("tokenstream").has(ch) ? new MockResponse().setBody(dayToken(ch)) : new MockResponse().setResponseCode(404);
            case "/stream":
                if (!dayToken(ch).equals(url.queryParameter("token"))) return new MockResponse().setResponseCode(403);
                JsonElement stream = links.getAsJsonObject("tokenstream").get(ch);
                return stream == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(stream.getAsString() + "?token=" + dayToken(ch));
            case "/redirect":
                return text(links.getAsJsonObject("redirect").get(ch));
        }
        if (url.encodedPath().startsWith("/page/")) return html("<html><body>" + url.encodedPath().substring(6) + "</body></html>");
        return null;
    }

    private static String dayToken(String ch) throws Exception {
        return md5(ch + LocalDate.now(VN)).substring(0, 16);
    }

    // ---- sources 6 to 9 ----

    private MockResponse tvLink(HttpUrl url) {
        if (url.encodedPath().equals("/controllink/master/checkv2.php")) {
            JsonObject out = new JsonObject();
            out.addProperty("link_tv1", url.resolve("tv1.json").toString());
            return StubServer.json(out.toString());
        }
        if (url.encodedPath().equals("/controllink/master/tv1.json")) return StubServer.json(data("tvlink.json").toString());
        return null;
    }

    /** The HTV channel list, paged by the request's startIndex and pageCount. */
    private MockResponse htv(HttpUrl url) {
        if (!url.encodedPath().equals("/tv_channels") || url.queryParameter("request") == null) return null;
        JsonObject request = JsonParser.parseString(url.queryParameter("request")).getAsJsonObject();
        JsonArray all = data("multi.json").getAsJsonObject().getAsJsonArray("htv");
        int start = request.get("startIndex").getAsInt(), count = request.get("pageCount").getAsInt();
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && i < start + count; i++) page.add(all.get(i));
        JsonObject out = new JsonObject();
        out.add("data", page);
        return StubServer.json(out.toString());
    }

    private MockResponse direct(String path) throws Exception {
        JsonObject direct = data("direct.json").getAsJsonObject();
        if (path.equals("/bdtvios/tructiepvn.php"))
            return new MockResponse().setBody(encrypt(direct.get("live").toString(), DIRECT_KEY));
        if (path.equals("/bdtvios/datanew2.php"))
            return new MockResponse().setBody(encrypt(direct.get("films").toString(), DIRECT_KEY));
        return null;
    }

    /** The auth check (the month's key as token), then the ten name lists for the list key. */
    private MockResponse vmt(RecordedRequest req, HttpUrl url) throws Exception {
        String path = url.encodedPath();
        if (path.equals("/vmt5/get_au.php")) {
            if (url.queryParameter("vmt") == null) return new MockResponse().setBody("1");
            Field f = VmtChannelFragment.class.getDeclaredField("keyKey");
            f.setAccessible(true);
            String token = VmtChannelFragment.md5KeyWithDate((char[]) f.get(new VmtChannelFragment()), 21);
            if (!VmtChannelFragment.currentMonthStamp().equals(url.queryParameter("vmt")) || !token.equals(req.getHeader("Authorization")))
                return new MockResponse().setResponseCode(401);
            return new MockResponse().setBody(md5(token + url.queryParameter("vmt")));
        }
        Matcher m = Pattern.compile("/vmt5/api/(\\w+)\\.php").matcher(path);
        if (!m.matches()) return null;
        if (!VmtChannelFragment.md5Key(VmtChannelFragment.keyNew, 19).equals(url.queryParameter("key")))
            return new MockResponse().setResponseCode(403);
        JsonElement names = data("vmt.json").getAsJsonObject().get(m.group(1));
        if (names == null) return new MockResponse().setResponseCode(404);
        StringBuilder out = new StringBuilder();
        for (JsonElement n : names.getAsJsonArray()) out.append(out.length() > 0 ? "|" : "").append(n.getAsString());
        return new MockResponse().setBody(out.toString());
    }

    // ---- helpers ----

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** DataDecoder.decryptWithKey's scheme, the other way. */
    private static String encrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        HttpUrl parsed = HttpUrl.get("http://form/?" + body);
        for (String name : parsed.queryParameterNames()) out.put(name, parsed.queryParameter(name));
        return out;
    }

    private static MockResponse text(JsonElement value) {
        return value == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(value.getAsString());
    }

    private static MockResponse html(String body) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(body);
    }

    private static MockResponse playlist(String path) {
        return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl")
                .setBody("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n" + path.replace(".m3u8", "") + "/0.ts\n");
    }
}
