/*
 * Gson-mapped shape of a comment list reply: a data array of comments, each with id, news id,
 * author name, content and a numeric date. Comment is Serializable and has a full constructor, so
 * it can be built in code as well as parsed.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentListResponse {

    public static class Comment implements Serializable {

        public Comment(Integer id, Integer newsId, String name, String content, long date) {
            this.id = id;
            this.newsId = newsId;
            this.name = name;
            this.content = content;
            this.date = date;
        }

        @Expose
        @SerializedName(value = "id")
        public Integer id;
        @Expose
        @SerializedName(value = "news_id")
        public Integer newsId;
        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "content")
        public String content;
        /**
         * date is a long here, while the post reply's CommentDto carries date as a String.
         */
        @Expose
        @SerializedName(value = "date")
        public long date;
    }

    @Expose
    @SerializedName(value = "data")
    public List<Comment> data = null;
}
