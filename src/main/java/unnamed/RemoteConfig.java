package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote config (config.json), as Gson reads it. {@link #load()} is null until
 * {@link ConfigLoader} has loaded it.
 */
public class RemoteConfig {
    private static volatile RemoteConfig current;

    public App app = new App();
    public Ads ads = new Ads();
    public Extras extras = new Extras();
    public Update update = new Update();
    public Settings settings = new Settings();

    public static RemoteConfig load() {
        return current;
    }

    static void set(RemoteConfig config) {
        current = config;
    }

    public static class App {
        /** Shows the Live, News and Highlights tabs. */
        public boolean liveEnabled;
        /** Football data may be asked for. */
        public boolean allowed;
        /** Order of the channel source pages: source ids, comma separated. */
        public String channelOrder = "";
        public boolean refreshOnResume;
        /** Regex: channels whose title or url match it are left out. */
        public String filter;
        public boolean playInApp;
        public boolean embeddedPlayer;
        public List<String> searchSuggestions = new ArrayList<>();
    }

    public static class Ads {
        public Banner banner = new Banner();
        public Admob admob = new Admob();
        public Interstitial interstitial = new Interstitial();
    }

    public static class Banner {
        public String unitId;
    }

    public static class Admob {
        public String bannerId;
    }

    /** When the interstitial (through MyAdsActivity) is shown. */
    public static class Interstitial {
        /** The ad_type of MyAdsActivity; 0 shows none. */
        public int type;
        /** Shown at the main screen's start. */
        public boolean start;
        /** Shown when the user comes back to the main screen. */
        public boolean resume;
        /** Shown for every this many viewed contents (0: never). */
        public int every;
        /** Shown, once per run, on the first back press of the main screen. */
        public boolean backPress;
        /** Shown as the cover of a long load. */
        public boolean loading;
    }

    public static class Extras {
        /** The channel link check address of TvLinkFragment. */
        public String url;
        /** Image names mapped to image addresses. */
        public List<KeyValue> entries = new ArrayList<>();
        /** Addresses of channel sources and highlight videos. */
        public String tvUrl;
        public String liveUrl;
        public String jsonSectionsUrl;
        public String jsonCategoriesUrl;
        public String highlightUrl;
        public String videoUrl;
        public String startVnScUrl;
        public String startVnListUrl;
    }

    public static class KeyValue {
        public String key;
        public String value;
    }

    public static class Update {
        /** The update info address. */
        public String url;
        /** Least time between two update checks, in ms. */
        public long interval;
    }

    public static class Settings {
        /** The settings endpoint of this app's devices. */
        public String url;
    }
}
