/*
 * Gson model of a film catalogue: "data" lists categories, each with an id, a name from "ten" and
 * a "list" of films. Every film has two descriptions, three images and a list of typed URLs.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilmListResponse {
    @Expose
    @SerializedName(value = "data")
    public List<FilmCategory> categories = null;

    public static class FilmUrl implements Serializable {
        @Expose
        @SerializedName(value = "url")
        public String url;
        @Expose
        @SerializedName(value = "type")
        public String type;
    }

    public static class FilmItem implements Serializable {
        @Expose
        @SerializedName(value = "id")
        public String id;
        @Expose
        @SerializedName(value = "ten")
        public String name;
        @Expose
        @SerializedName(value = "img")
        public String imageUrl;
        @Expose
        @SerializedName(value = "des1")
        public String description1;
        @Expose
        @SerializedName(value = "des2")
        public String description2;
        @Expose
        @SerializedName(value = "img1")
        public String image1Url;
        @Expose
        @SerializedName(value = "img2")
        public String image2Url;

        @Expose
        @SerializedName(value = "urls")
        public List<FilmUrl> urls = new ArrayList<>();
    }

    public static class FilmCategory {
        @Expose
        @SerializedName(value = "id")
        public String id;

        @Expose
        @SerializedName(value = "ten")
        public String name;

        @Expose
        @SerializedName(value = "list")
        public List<FilmItem> films = null;
    }
}
