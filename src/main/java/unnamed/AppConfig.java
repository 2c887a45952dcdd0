package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The app switches taken from the remote config, and the current stream list of the stream
 * channel source.
 */
public class AppConfig {
    /** True once a config was loaded. */
    public static volatile boolean configLoaded;
    public static volatile boolean liveEnabled;
    public static volatile boolean allowed;
    public static volatile boolean playInApp;
    public static volatile boolean embeddedPlayer;
    public static final List<String> streams = new ArrayList<>();
    private static String[] searchSuggestions = new String[0];

    static void apply(RemoteConfig config) {
        liveEnabled = config.app.liveEnabled;
        allowed = config.app.allowed;
        playInApp = config.app.playInApp;
        embeddedPlayer = config.app.embeddedPlayer;
        searchSuggestions = config.app.searchSuggestions == null ? new String[0] : config.app.searchSuggestions.toArray(new String[0]);
        configLoaded = true;
    }

    /** The words offered in the search box. */
    public static String[] getSearchSuggestions() {
        return searchSuggestions;
    }
}
