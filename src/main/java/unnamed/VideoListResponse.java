/*
 * Holds the Gson-parsed list of videos under the "data" key, each with an image, a title, a video
 * link, a date and an id.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoListResponse {
    @Expose
    @SerializedName(value = "data")
    public List<VideoItem> items = null;

    /**
     * This is a static nested class, so its instances need no enclosing response object.
     */
    public static class VideoItem implements Serializable {
        @Expose
        @SerializedName(value = "image")
        public String image;
        @Expose
        @SerializedName(value = "title")
        public String title;
        @Expose
        @SerializedName(value = "link_video")
        public String linkVideo;
        /**
         * The boxed Long and Integer stay null when the key is missing, rather than defaulting to
         * zero.
         */
        @Expose
        @SerializedName(value = "date")
        public Long date;
        @Expose
        @SerializedName(value = "id")
        public Integer id;

    }
}
