/*
 * Gson-mapped reply listing stream links under data. Each link has a display name, a link, the
 * text_get, char_split, char_replace and char_with_replace string fields, and an integer
 * direct-link flag.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamLinkResponse {

    public class StreamLink {
        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "link")
        public String link;
        @Expose
        @SerializedName(value = "text_get")
        public String textGet;
        @Expose
        @SerializedName(value = "char_split")
        public String charSplit;
        @Expose
        @SerializedName(value = "char_replace")
        public String charReplace;
        @Expose
        @SerializedName(value = "char_with_replace")
        public String charWithReplace;
        @Expose
        @SerializedName(value = "is_direct_link")
        public Integer isDirectLink;

        /**
         * toString returns the name, so a StreamLink rendered through toString shows its name.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    @Expose
    @SerializedName(value = "data")
    public List<StreamLink> links;
}
