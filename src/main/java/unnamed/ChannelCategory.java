/*
 * Gson model for one named category of channels, read from "categoryName", "categoryId" and
 * "channelList"; each Channel carries an id, a name, a thumbnail and a urls string.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChannelCategory {

    @Expose
    @SerializedName(value = "categoryName")
    public String categoryName;
    @Expose
    @SerializedName(value = "categoryId")
    public String categoryId;
    @Expose
    @SerializedName(value = "channelList")
    public List<Channel> channels = null;

    public static class Channel implements Serializable {

        @Expose
        @SerializedName(value = "channelId")
        public Integer channelId;
        @Expose
        @SerializedName(value = "channelName")
        public String channelName;
        @Expose
        @SerializedName(value = "thumbnail")
        public String thumbnail;
        @Expose
        @SerializedName(value = "urls")
        public String urls;

    }
}
