package unnamed;

import java.io.Serializable;
import java.util.List;

public class NewsListResponse {

    /**
     * NewsItem is passed as Serializable through Bundle arguments and Intent extras. Its date is
     * an Integer, not a long.
     */
    public class NewsItem implements Serializable {
        @cqc
        @cqe(a = "id")
        public Integer id;
        @cqc
        @cqe(a = "title")
        public String title;
        @cqc
        @cqe(a = "image")
        public String image;
        @cqc
        @cqe(a = "desc")
        public String desc;
        @cqc
        @cqe(a = "date")
        public Integer date;
        @cqc
        @cqe(a = "view")
        public Integer view;
        @cqc
        @cqe(a = "number_comment")
        public Integer numberComment;
    }

    @cqc
    @cqe(a = "data")
    public List<NewsItem> items = null;
}
