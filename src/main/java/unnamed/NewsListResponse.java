/*
 * Gson-mapped news list reply whose data key maps onto items. Each NewsItem carries an id, title,
 * image, description, numeric date, view count and comment count. NewsItem is Serializable, and
 * NewsCommentsFragment and NewsFragment pass it through a Bundle and an Intent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsListResponse {

    public class NewsItem implements Serializable {
        @Expose
        @SerializedName(value = "id")
        public Integer id;
        @Expose
        @SerializedName(value = "title")
        public String title;
        @Expose
        @SerializedName(value = "image")
        public String image;
        @Expose
        @SerializedName(value = "desc")
        public String desc;
        /**
         * date is an Integer here, unlike the long used for comments.
         */
        @Expose
        @SerializedName(value = "date")
        public Integer date;
        @Expose
        @SerializedName(value = "view")
        public Integer view;
        @Expose
        @SerializedName(value = "number_comment")
        public Integer numberComment;
    }

    @Expose
    @SerializedName(value = "data")
    public List<NewsItem> items = null;
}
