package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Video list payload. items stays null until assigned, so check it before iterating.
 */
public class VideoListResponse {
    @cqc
    @cqe(a = "data")
    public List<VideoItem> items = null;

    public static class VideoItem implements Serializable {
        @cqc
        @cqe(a = "image")
        public String image;
        @cqc
        @cqe(a = "title")
        public String title;
        @cqc
        @cqe(a = "link_video")
        public String linkVideo;
        /**
         * Boxed types, so date and id may be null.
         */
        @cqc
        @cqe(a = "date")
        public Long date;
        @cqc
        @cqe(a = "id")
        public Integer id;

    }
}
