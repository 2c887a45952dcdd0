/*
 * Gson model of a nested channel configuration: the "kenhTv" object holds a ChannelGroup whose
 * "kenh" list gives one ChannelEntry per channel. Each entry bundles a name, group and image with
 * request settings: a stream link, post-login and post-data host lists, a single get-data host and
 * a query text. These settings are key/value pairs whose name comes from a per-type key and whose
 * value comes from the "#cdata-section" key beside it. KeyValue is a plain serializable pair that
 * is built in code rather than read from JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChannelConfig {

    @Expose
    @SerializedName(value = "kenhTv")
    public ChannelGroup config;

    public class LoginConfig {
        @Expose
        @SerializedName(value = "host")
        public List<LoginHost> pairs;

        public class StreamLink {
            @Expose
            @SerializedName(value = "link")
            public ServerInfo entry;
        }

        public class CdataText {
            @Expose
            @SerializedName(value = "#cdata-section")
            public String value;
        }
    }

    public class PostDataConfig {
        @Expose
        @SerializedName(value = "host")
        public List<PostDataHost> pairs;
    }

    public class ServerInfo {

        @Expose
        @SerializedName(value = "server")
        public String key;
        @Expose
        @SerializedName(value = "#cdata-section")
        public String value;
    }

    public class ChannelGroup {

        @Expose
        @SerializedName(value = "kenh")
        public List<ChannelEntry> channels;
    }

    public class ChannelEntry {
        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "group")
        public String group;
        @Expose
        @SerializedName(value = "hinhanh")
        public String imageUrl;

        @Expose
        @SerializedName(value = "stream")
        public LoginConfig.StreamLink stream;
        @Expose
        @SerializedName(value = "postlogin")
        public LoginConfig loginConfig;
        @Expose
        @SerializedName(value = "getdata")
        public GetDataConfig getDataConfig;
        @Expose
        @SerializedName(value = "postdata")
        public PostDataConfig postDataConfig;
        @Expose
        @SerializedName(value = "query")
        public LoginConfig.CdataText query;
    }

    public class PostDataHost {
        @Expose
        @SerializedName(value = "namepost")
        public String key;

        @Expose
        @SerializedName(value = "#cdata-section")
        public String value;
    }

    public class GetDataHost {
        @Expose
        @SerializedName(value = "nameget")
        public String key;
        @Expose
        @SerializedName(value = "#cdata-section")
        public String value;
    }

    public class LoginHost {

        @Expose
        @SerializedName(value = "namepostlogin")
        public String key;
        @Expose
        @SerializedName(value = "#cdata-section")
        public String value;
    }

    public class GetDataConfig {

        /**
         * Unlike the post-login and post-data configs, "host" here maps to a single object, so the
         * JSON must give an object rather than an array under this key.
         */
        @Expose
        @SerializedName(value = "host")
        public GetDataHost pair;
    }

    /**
     * Unlike the types above, it has no Gson annotations and is filled through its constructor.
     */
    public static class KeyValue implements Serializable {
        public String key;
        public String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
