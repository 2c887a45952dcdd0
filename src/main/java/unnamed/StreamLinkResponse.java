package unnamed;

import java.util.List;

public class StreamLinkResponse {

    /**
     * StreamLink is non-static and, unlike Fixture, not Serializable. toString returns name, which
     * may be null.
     */
    public class StreamLink {
        @cqc
        @cqe(a = "name")
        public String name;
        @cqc
        @cqe(a = "link")
        public String link;
        @cqc
        @cqe(a = "text_get")
        public String textGet;
        @cqc
        @cqe(a = "char_split")
        public String charSplit;
        @cqc
        @cqe(a = "char_replace")
        public String charReplace;
        @cqc
        @cqe(a = "char_with_replace")
        public String charWithReplace;
        @cqc
        @cqe(a = "is_direct_link")
        public Integer isDirectLink;

        @Override
        public String toString() {
            return name;
        }
    }

    @cqc
    @cqe(a = "data")
    public List<StreamLink> links;
}
