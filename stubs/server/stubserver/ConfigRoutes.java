package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The stand-in server's answers for the app's config requests (data: stubs/server/data/config/):
 * <ul>
 * <li>assets.example .../assets/{package}/config.json: config.json, for a package that data.json
 * names (404 otherwise), with the operator's changes ({@link #change}) applied;</li>
 * <li>assets.example .../assets/data.json: data.json, Base64-encoded as DataDecoder reads it;</li>
 * <li>settings.example /api/settings?device=&package=[&event=]: with event, the device's app event
 * is stored; without, whether settings exist for the device (it has reported an event).</li>
 * </ul>
 */
public class ConfigRoutes implements Route {
    private static final String ASSETS = "/test/dev3/app/src/main/assets/";

    /** Changes to the served config, by dotted path (e.g. "app.liveEnabled"), as an operator makes them. */
    private static final Map<String, Object> changes = new LinkedHashMap<>();
    /** App events reported, per device. */
    public static final Map<String, List<Integer>> events = new HashMap<>();

    /** Changes one value of the served config from now on. */
    public static synchronized void change(String path, Object value) {
        changes.put(path, value);
    }

    /** Serves the config as its data file holds it again. */
    public static synchronized void undoChanges() {
        changes.clear();
    }

    @Override
    public String[] hosts() {
        return new String[]{"assets.example", "settings.example"};
    }

    @Override
    public MockResponse serve(RecordedRequest req, HttpUrl url) {
        String path = url.encodedPath();
        if (url.host().equals("assets.example") && path.equals(ASSETS + "data.json")) {
            return StubServer.json(Base64.getEncoder().encodeToString(StubServer.data("config/data.json").getBytes(StandardCharsets.UTF_8)));
        }
        if (url.host().equals("assets.example") && path.startsWith(ASSETS) && path.endsWith("/config.json")) {
            String pkg = path.substring(ASSETS.length(), path.length() - "/config.json".length());
            if (!JsonParser.parseString(StubServer.data("config/data.json")).getAsJsonObject().getAsJsonArray("apps").contains(new JsonPrimitive(pkg))) {
                return new MockResponse().setResponseCode(404);
            }
            return StubServer.json(config().toString());
        }
        if (url.host().equals("settings.example") && path.equals("/api/settings")) {
            String device = url.queryParameter("device") + "@" + url.queryParameter("package");
            synchronized (events) {
                if (url.queryParameter("event") != null) {
                    events.computeIfAbsent(device, d -> new CopyOnWriteArrayList<>()).add(Integer.parseInt(url.queryParameter("event")));
                    return StubServer.json("{\"ok\":true}");
                }
                return StubServer.json("{\"exists\":" + events.containsKey(device) + "}");
            }
        }
        return null;
    }

    private static synchronized JsonObject config() {
        JsonObject config = JsonParser.parseString(StubServer.data("config/config.json")).getAsJsonObject();
        for (Map.Entry<String, Object> c : changes.entrySet()) {
            String[] keys = c.getKey().split("\\.");
            JsonObject at = config;
            for (int i = 0; i < keys.length - 1; i++) {
                if (!at.has(keys[i])) at.add(keys[i], new JsonObject());
                at = at.getAsJsonObject(keys[i]);
            }
            JsonElement value = c.getValue() instanceof Boolean ? new JsonPrimitive((Boolean) c.getValue())
                    : c.getValue() instanceof Number ? new JsonPrimitive((Number) c.getValue()) : new JsonPrimitive(String.valueOf(c.getValue()));
            at.add(keys[keys.length - 1], value);
        }
        return config;
    }
}
