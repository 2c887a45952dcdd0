package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A channel for ViewActivity: its links, tried in order.
 */
public class Channel {

    public static class ChannelInfo implements Serializable {
        public List<ChannelLink> links = new ArrayList<>();
    }

    /**
     * One way to reach the channel. type "stream": url holds ';'-separated stream URLs; "path":
     * params holds ';'-separated encoded URLs (mode 1); any other type is run by mode: 7 resolves
     * url with LinkResolveTask, 9 reads the streams in the page at url, others load url as a web
     * page (params then rewrites second-stage URLs, blocks URL prefixes or, for mode 8, names the
     * resources whose URLs are collected).
     */
    public static class ChannelLink implements Serializable {
        public String type;
        public String url;
        public Integer mode;
        public String params;
        /** Replaces the second-stage page URL of modes 2 to 6. */
        public String overrideUrl;
        /** 0 uses the WebView's own user agent, anything else the screen's. */
        public int userAgentType;
        /** Requests still pass while media is blocked. */
        public boolean allowBlocked;
        public boolean loadImages;
        /** Media requests a mode 1 page makes before the last one is played. */
        public int minMediaHits;
    }
}
