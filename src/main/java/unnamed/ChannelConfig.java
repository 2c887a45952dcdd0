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
        public List<LoginHost> hosts;

        public class StreamLink {
            @Expose
            @SerializedName(value = "link")
            public ServerInfo link;
        }

        public class CdataText {
            @Expose
            @SerializedName(value = "#cdata-section")
            public String text;
        }
    }

    public class PostDataConfig {
        @Expose
        @SerializedName(value = "host")
        public List<PostDataHost> hosts;
    }

    public class ServerInfo {

        @Expose
        @SerializedName(value = "server")
        public String server;
        @Expose
        @SerializedName(value = "#cdata-section")
        public String text;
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
        public String namePost;

        @Expose
        @SerializedName(value = "#cdata-section")
        public String text;
    }

    public class GetDataHost {
        @Expose
        @SerializedName(value = "nameget")
        public String nameGet;
        @Expose
        @SerializedName(value = "#cdata-section")
        public String text;
    }

    public class LoginHost {

        @Expose
        @SerializedName(value = "namepostlogin")
        public String namePostLogin;
        @Expose
        @SerializedName(value = "#cdata-section")
        public String text;
    }

    public class GetDataConfig {

        @Expose
        @SerializedName(value = "host")
        public GetDataHost host;
    }

    public static class KeyValue implements Serializable {
        public String key;
        public String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
