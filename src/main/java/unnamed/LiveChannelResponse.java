package unnamed;

import java.io.Serializable;
import java.util.List;

public class LiveChannelResponse {
    /**
     * channels starts null and stays null until assigned.
     */
    @cqc
    @cqe(a = "channel_tructiep")
    public List<LiveChannel> channels = null;


    /**
     * A non-static inner class, so every LiveChannel holds a reference to an enclosing
     * LiveChannelResponse and needs one to be created.
     */
    public class LiveChannel implements Serializable {
        @cqc
        @cqe(a = "name1")
        public String primaryName;
        @cqc
        @cqe(a = "name2")
        public String secondaryName;
        @cqc
        @cqe(a = "img1")
        public String primaryImage;
        @cqc
        @cqe(a = "img2")
        public String secondaryImage;
        @cqc
        @cqe(a = "stream")
        public String stream;
        @cqc
        @cqe(a = "time")
        public String time;
    }
}
