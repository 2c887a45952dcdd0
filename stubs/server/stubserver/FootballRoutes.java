/*
 * Answers the football API, watch pages, stream playlists and images from JSON files read once on
 * the first request, not from live data. Fixture dates are moved to the server's current day,
 * league tables are worked out from the win, draw and loss counts, and posted comments are kept
 * only in this object's memory. Watch pages and playlists are built from the request path alone.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;


import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The stand-in server's answers for the app's football requests: the football API
 * (live_football_android.php, by its "method" parameter), the watch pages that
 * AppUtils.extractSegment reads, stream playlists and images. Data: stubs/server/data/football/.
 * Fixture dates in the data are day offsets from the server's today; kick-off hours are Vietnam time.
 */
public class FootballRoutes implements Route {

    private static final String HOST = "203.0.113.10";
    private static final String BASE = "/livefootball/";
    private static final int PAGE = 15;
    /** The server's today is taken in the host's zone, the zone the app on this host asks in. */
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private JsonObject leagues;
    private JsonArray fixtures, streams;
    private JsonObject standings;
    /** News with their comments; posted comments are added here, per news item. */
    private JsonArray news;
    private int nextCommentId = 5000;

    @Override
    public String[] hosts() {
        return new String[0];
    }

    private synchronized void load() {
        if (news != null) return;
        leagues = JsonParser.parseString(StubServer.data("football/leagues.json")).getAsJsonObject();
        fixtures = JsonParser.parseString(StubServer.data("football/fixtures.json")).getAsJsonArray();
        standings = JsonParser.parseString(StubServer.data("football/standings.json")).getAsJsonObject();
        streams = JsonParser.parseString(StubServer.data("football/streams.json")).getAsJsonArray();
        news = JsonParser.parseString(StubServer.data("football/news.json")).getAsJsonArray();
    }

    @Override
    public MockResponse serve(RecordedRequest req, HttpUrl url) throws Exception {
        if (!HOST.equals(url.host()) || !url.encodedPath().startsWith(BASE)) return null;
        load();
        String path = url.encodedPath().substring(BASE.length());
        if (path.equals("api/live_football_android.php")) return api(url);
        if (path.startsWith("images/")) return StubServer.image(path);
        if (path.startsWith("watch/")) return watchPage(path.substring(6).replace(".html", ""));
        // The playlist names one ten-second segment built from the request path, whatever match is
        // asked for.
        if (path.startsWith("stream/"))
            return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl")
                    .setBody("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n" + path.replace(".m3u8", "") + "/0.ts\n");
        return null;
    }

    private synchronized MockResponse api(HttpUrl url) {
        String method = String.valueOf(url.queryParameter("method"));
        JsonObject out = new JsonObject();
        switch (method) {
            case "GET_FILTER_TABLES": {
                JsonArray data = new JsonArray();
                for (JsonElement e : leagues.getAsJsonArray("leagues")) {
                    JsonObject l = e.getAsJsonObject().deepCopy();
                    l.remove("clubs");
                    data.add(l);
                }
                out.add("data", data);
                break;
            }
            case "GET_LIST_TABLES":
                out.add("data", table(intParam(url, "season_id", 0)));
                break;
            case "GET_LIST_FIXTURES_MATCH":
                out.add("data", page(fixturesFrom(url, intParam(url, "tournament_id", -1)), intParam(url, "index", 0)));
                break;
            case "GET_LIST_MATCH":
                out.add("data", page(fixturesFrom(url, -1), intParam(url, "index", 0)));
                break;
            case "GET_MATCH_DETAIL":
                out.add("data", streamLinks(intParam(url, "match_id", 0)));
                break;
            case "GET_LIST_NEWS": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement e : news) {
                    JsonObject n = e.getAsJsonObject().deepCopy();
                    n.addProperty("number_comment", n.getAsJsonArray("comments").size());
                    n.remove("comments");
                    n.remove("body");
                    list.add(n);
                }
                list.sort(Comparator.comparingLong((JsonElement n) -> n.getAsJsonObject().get("date").getAsLong()).reversed());
                out.add("data", page(list, intParam(url, "index", 0)));
                break;
            }
            case "GET_CONTENT_NEWS": {
                JsonObject n = newsItem(intParam(url, "news_id", 0));
                if (n == null) break;
                out.addProperty("data", n.get("body").getAsString());
                // The article shows the newest five comments; the date goes as text here.
                JsonArray preview = new JsonArray();
                for (JsonElement c : newestFirst(n, intParam(url, "news_id", 0))) {
                    if (preview.size() == 5) break;
                    JsonObject o = c.getAsJsonObject();
                    o.addProperty("date", o.get("date").getAsString());
                    preview.add(o);
                }
                out.add("comments", preview);
                break;
            }
            case "GET_LIST_COMMENT": {
                int id = intParam(url, "news_id", 0);
                JsonObject n = newsItem(id);
                out.add("data", n == null ? new JsonArray() : page(newestFirst(n, id), intParam(url, "index", 0)));
                break;
            }
            case "SEND_COMMENT": {
                JsonObject n = newsItem(intParam(url, "news_id", 0));
                String name = url.queryParameter("name"), content = url.queryParameter("content");
                if (n == null || isBlank(name) || isBlank(content)) {
                    out.addProperty("data", 0);
                    break;
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", nextCommentId++);
                c.addProperty("name", name);
                c.addProperty("content", content);
                // The new comment is stored only in the in-memory news array, so it is lost when
                // the process ends.
                c.addProperty("date", System.currentTimeMillis() / 1000);
                n.getAsJsonArray("comments").add(c);
                out.addProperty("data", 1);
                break;
            }
            default:
                return new MockResponse().setResponseCode(400).setBody("unknown method " + method);
        }
        return StubServer.json(new Gson().toJson(out));
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int intParam(HttpUrl url, String name, int def) {
        String v = url.queryParameter(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    private static JsonArray page(List<JsonElement> all, int index) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(index, 0); i < all.size() && i < index + PAGE; i++) out.add(all.get(i));
        return out;
    }

    private JsonObject newsItem(int id) {
        for (JsonElement e : news)
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** The news item's comments, newest first, each with its news_id. */
    private static List<JsonElement> newestFirst(JsonObject n, int newsId) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement c : n.getAsJsonArray("comments")) {
            JsonObject o = c.getAsJsonObject().deepCopy();
            o.addProperty("news_id", newsId);
            list.add(o);
        }
        list.sort(Comparator.comparingLong((JsonElement c) -> c.getAsJsonObject().get("date").getAsLong())
                .thenComparingInt(c -> c.getAsJsonObject().get("id").getAsInt()).reversed());
        return list;
    }

    private JsonObject league(int id) {
        for (JsonElement e : leagues.getAsJsonArray("leagues"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject club(String name) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("logo", leagues.getAsJsonObject("clubs").get(name).getAsString());
        return c;
    }

    /**
     * Fixtures on or after the request's day/month/year, of one tournament (or all for -1),
     * ordered by date and kick-off time.
     */
    private List<JsonElement> fixturesFrom(HttpUrl url, int tournamentId) {
        LocalDate today = LocalDate.now(ZONE);
        LocalDate from = LocalDate.of(intParam(url, "year", today.getYear()), intParam(url, "month", today.getMonthValue()),
                intParam(url, "day", today.getDayOfMonth()));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : fixtures) {
            JsonObject f = e.getAsJsonObject();
            int tid = f.get("tournament_id").getAsInt();
            LocalDate date = today.plusDays(f.get("day_offset").getAsInt());
            if (date.isBefore(from) || (tournamentId != -1 && tid != tournamentId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", f.get("id").getAsInt());
            JsonObject d = new JsonObject();
            d.addProperty("day", date.getDayOfMonth());
            d.addProperty("month", date.getMonthValue());
            d.addProperty("year", date.getYear());
            o.add("date", d);
            o.addProperty("tournament_name", league(tid).get("name").getAsString());
            boolean live = f.has("live") && f.get("live").getAsBoolean();
            o.addProperty("is_live", live ? 1 : 0);
            if (f.has("goal_one")) {
                o.addProperty("goal_one", f.get("goal_one").getAsInt());
                o.addProperty("goal_two", f.get("goal_two").getAsInt());
            }
            o.add("club_one", club(f.get("club_one").getAsString()));
            o.add("club_two", club(f.get("club_two").getAsString()));
            o.addProperty("hour", f.get("hour").getAsInt());
            o.addProperty("minute", f.get("minute").getAsInt());
            o.addProperty("sort", date.toEpochDay() * 1440 + f.get("hour").getAsInt() * 60 + f.get("minute").getAsInt());
            list.add(o);
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("sort").getAsLong()).thenComparingInt(o -> o.get("id").getAsInt()));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : list) {
            o.remove("sort");
            out.add(o);
        }
        return out;
    }

    /** The season's table: points 3 a win, 1 a draw; ordered by points, goal difference, goals. */
    private JsonArray table(int seasonId) {
        JsonArray data = new JsonArray();
        if (!standings.has(String.valueOf(seasonId))) return data;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : standings.getAsJsonArray(String.valueOf(seasonId))) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"won", "drawn", "lost", "goals_for", "goals_against"}) o.add(k, r.get(k));
            o.addProperty("goals_different", r.get("goals_for").getAsInt() - r.get("goals_against").getAsInt());
            o.addProperty("points", r.get("won").getAsInt() * 3 + r.get("drawn").getAsInt());
            o.add("club", club(r.get("club").getAsString()));
            rows.add(o);
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("points").getAsInt())
                .thenComparingInt(o -> o.get("goals_different").getAsInt())
                .thenComparingInt(o -> o.get("goals_for").getAsInt()).reversed());
        JsonArray detail = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("id", seasonId * 100 + i + 1);
            rows.get(i).addProperty("position_order", i + 1);
            detail.add(rows.get(i));
        }
        JsonObject group = new JsonObject();
        group.add("detail", detail);
        data.add(group);
        return data;
    }

    private JsonArray streamLinks(int matchId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : fixtures)
            if (e.getAsJsonObject().get("id").getAsInt() == matchId) {
                for (JsonElement s : streams) {
                    JsonObject o = s.getAsJsonObject().deepCopy();
                    o.addProperty("link", o.get("link").getAsString().replace("{id}", String.valueOf(matchId)));
                    out.add(o);
                }
            }
        return out;
    }

    /** A watch page with the match's stream address inside a player script, as the page source gives it. */
    private MockResponse watchPage(String id) {
        String html = "<html><head><title>Xem trận " + id + "</title></head><body><div id=\"player\"></div>"
                + "<script>var player = new Player({source: \"http://" + HOST + BASE + "stream/" + id
                + "/sd_raw/index.m3u8\", autoplay: true});</script></body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }
}
