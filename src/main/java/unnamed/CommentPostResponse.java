/*
 * Gson-mapped reply to posting a comment: a string data field plus a comments array of CommentDto
 * records. CommentDto has the same fields as CommentListResponse.Comment, except that date is a
 * String and the class is not Serializable.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentPostResponse {

    public static class CommentDto {

        public CommentDto(Integer id, Integer newsId, String name, String content, String date) {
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
        @Expose
        @SerializedName(value = "date")
        public String date;
    }

    /**
     * data is a plain string here, unlike the list and count replies, where data holds the payload
     * itself.
     */
    @Expose
    @SerializedName(value = "data")
    public String data;

    @Expose
    @SerializedName(value = "comments")
    public List<CommentDto> comments = null;
}
