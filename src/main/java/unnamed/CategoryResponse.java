/*
 * Gson model of a category listing: the top-level "data" array holds categories, each with an
 * integer id, a title and a list of shows read from the "chanels" key.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryResponse {

    @Expose
    @SerializedName(value = "data")
    public List<Category> categories = null;

    public static class Show implements Serializable {
        @Expose
        @SerializedName(value = "id")
        public String id;
        @Expose
        @SerializedName(value = "title")
        public String title;
        @Expose
        @SerializedName(value = "desc")
        public String description;
        @Expose
        @SerializedName(value = "image")
        public String image;
    }

    public static class Category {
        @Expose
        @SerializedName(value = "id")
        public int id;
        @Expose
        @SerializedName(value = "title")
        public String title;
        @Expose
        @SerializedName(value = "chanels")
        public List<Show> shows = null;
    }
}
