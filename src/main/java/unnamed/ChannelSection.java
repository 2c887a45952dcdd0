/*
 * Gson model of a titled section of items, where each item has a title, an image and a list of
 * channel sources; each source holds a link, the Referer and prefix values, and a direct flag.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChannelSection {

    @Expose
    @SerializedName(value = "title")
    public String title;
    @Expose
    @SerializedName(value = "item")
    public List<SectionItem> items = null;

    public static class SectionItem implements Serializable {

        @Expose
        @SerializedName(value = "title")
        public String title;
        @Expose
        @SerializedName(value = "img")
        public String imageUrl;
        @Expose
        @SerializedName(value = "channel")
        public List<ChannelSource> channels = null;
    }

    public static class ChannelSource implements Serializable {
        @Expose
        @SerializedName(value = "Referer")
        public String referer;
        @Expose
        @SerializedName(value = "prefix")
        public String prefix;
        @Expose
        @SerializedName(value = "link")
        public String link;
        /**
         * A primitive boolean, so a missing "direct" key reads as false.
         */
        @Expose
        @SerializedName(value = "direct")
        public boolean direct;

        public ChannelSource() {
        }

        /**
         * Builds a source in code; referer and prefix stay null.
         */
        public ChannelSource(String link, boolean direct) {
            this.link = link;
            this.direct = direct;
        }
    }

}
