/*
 * Holds the Gson-parsed list of live channels, each with two names, two images, a stream address
 * and a time, all kept as the raw strings received.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveChannelResponse {
    /**
     * Stays null when the response has no such key.
     */
    @Expose
    @SerializedName(value = "channel_tructiep")
    public List<LiveChannel> channels = null;


    /**
     * This is an inner (non-static) class, so each instance is tied to an enclosing response
     * object.
     */
    public class LiveChannel implements Serializable {
        @Expose
        @SerializedName(value = "name1")
        public String primaryName;
        @Expose
        @SerializedName(value = "name2")
        public String secondaryName;
        @Expose
        @SerializedName(value = "img1")
        public String primaryImage;
        @Expose
        @SerializedName(value = "img2")
        public String secondaryImage;
        @Expose
        @SerializedName(value = "stream")
        public String stream;
        @Expose
        @SerializedName(value = "time")
        public String time;
    }
}
