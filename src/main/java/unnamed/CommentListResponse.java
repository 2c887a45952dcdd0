package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * data starts as null, so callers check it before reading comments.
 */
public class CommentListResponse {

    public static class Comment implements Serializable {

        public Comment(Integer id, Integer newsId, String name, String content, long date) {
            this.id = id;
            this.newsId = newsId;
            this.name = name;
            this.content = content;
            this.date = date;
        }

        @cqc
        @cqe(a = "id")
        public Integer id;
        @cqc
        @cqe(a = "news_id")
        public Integer newsId;
        @cqc
        @cqe(a = "name")
        public String name;
        @cqc
        @cqe(a = "content")
        public String content;
        /**
         * Here date is a long, but in CommentPostResponse.CommentDto it is a String. Moving
         * between the two types needs a conversion.
         */
        @cqc
        @cqe(a = "date")
        public long date;
    }

    @cqc
    @cqe(a = "data")
    public List<Comment> data = null;
}
