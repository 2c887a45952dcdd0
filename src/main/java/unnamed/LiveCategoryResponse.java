/*
 * Gson model of the live category list: the top-level "data" array holds categories, each
 * category's own "data" array holds its channels, and each channel carries its streams as
 * MatchResponse.StreamSource entries. @Expose only matters if the Gson in use excludes fields
 * without it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveCategoryResponse {
    @Expose
    @SerializedName(value = "img_url")
    public String imgUrl;

    @Expose
    @SerializedName(value = "data")
    public List<LiveCategory> categories = null;

    public class LiveChannelItem implements Serializable {
        @Expose
        @SerializedName(value = "_id")
        public String id;
        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "icon")
        public String icon;
        @Expose
        @SerializedName(value = "stream")
        public List<MatchResponse.StreamSource> streams;

    }

    public class LiveCategory {

        @Expose
        @SerializedName(value = "id")
        public String id;
        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "data")
        public List<LiveChannelItem> channels;
    }
}
