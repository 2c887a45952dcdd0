/*
 * Gson model of a channel feed that carries category definitions, three LiveChannel lists for the
 * "channel", "channel_xemlai" and "channel_radio" keys, and an untyped "Ngayxem" list. Each
 * LiveChannel points to a category through category_id.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChannelResponse {

    @Expose
    @SerializedName(value = "category")
    public List<CategoryInfo> categories = null;
    @Expose
    @SerializedName(value = "channel")
    public List<LiveChannel> channels = null;
    @Expose
    @SerializedName(value = "channel_xemlai")
    public List<LiveChannel> replayChannels = null;
    @Expose
    @SerializedName(value = "Ngayxem")
    public List<Object> dates = null;
    @Expose
    @SerializedName(value = "channel_radio")
    public List<LiveChannel> radioChannels = null;

    public class CategoryInfo {

        @Expose
        @SerializedName(value = "id")
        public Integer id;
        @Expose
        @SerializedName(value = "category_name")
        public String categoryName;

    }

    public static class LiveChannel implements Serializable {
        @Expose
        @SerializedName(value = "category_id")
        public Integer categoryId;
        @Expose
        @SerializedName(value = "id")
        public String channelKey;
        @Expose
        @SerializedName(value = "image_uri")
        public String imageUri;
        @Expose
        @SerializedName(value = "channel_name")
        public String channelName;
        @Expose
        @SerializedName(value = "channel_link")
        public String channelLink;

        /**
         * Unlike the fields above, it carries no Gson annotations; it starts at 0 until assigned.
         */
        public int position;
    }
}
