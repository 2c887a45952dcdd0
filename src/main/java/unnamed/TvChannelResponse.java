/*
 * Gson model of grouped TV channels: "TVCHANNEL" lists groups, each with a name and a "channels"
 * list of items offering a title, an image and up to five URL fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TvChannelResponse {

    @Expose
    @SerializedName(value = "TVCHANNEL")
    public List<TvChannelGroup> channels = null;

    public static class TvChannelItem implements Serializable {

        /**
         * Accepts either the "title" key or the "Name" key.
         */
        @Expose
        @SerializedName(value = "title", alternate = "Name")
        public String title;
        @Expose
        @SerializedName(value = "image")
        public String image;
        /**
         * The five url fields are read independently, and any absent one stays null.
         */
        @Expose
        @SerializedName(value = "url")
        public String url;
        @Expose
        @SerializedName(value = "url2")
        public String url2;
        @Expose
        @SerializedName(value = "url3")
        public String url3;
        @Expose
        @SerializedName(value = "url4")
        public String url4;
        @Expose
        @SerializedName(value = "url5")
        public String url5;
    }

    public class TvChannelGroup {

        @Expose
        @SerializedName(value = "channel_name")
        public String channelName;
        @Expose
        @SerializedName(value = "channels")
        public List<TvChannelItem> channels;
    }
}
