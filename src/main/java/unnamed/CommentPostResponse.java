package unnamed;

import java.util.List;

public class CommentPostResponse {

    /**
     * date is a String here, but a long in CommentListResponse.Comment.
     */
    public static class CommentDto {

        public CommentDto(Integer id, Integer newsId, String name, String content, String date) {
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
        @cqc
        @cqe(a = "date")
        public String date;
    }

    /**
     * Here "data" is a single String, unlike the list under "data" in the other responses. The
     * comment list comes under "comments".
     */
    @cqc
    @cqe(a = "data")
    public String data;

    @cqc
    @cqe(a = "comments")
    public List<CommentDto> comments = null;
}
