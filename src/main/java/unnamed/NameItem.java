/*
 * Gson models for a source entry, keyed by the short names r, c, l and p, and for a single link;
 * text is a plain field with no serialized name.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NameItem implements Serializable {

    public String text;

    public class SourceEntry {
        @Expose
        @SerializedName(value = "r")
        public String rank;
        @Expose
        @SerializedName(value = "c")
        public String category;
        @Expose
        @SerializedName(value = "l")
        public String link;
        @Expose
        @SerializedName(value = "p")
        public String path;
    }

    public static class SourceLink {
        @Expose
        @SerializedName(value = "link")
        public String url;
    }
}
