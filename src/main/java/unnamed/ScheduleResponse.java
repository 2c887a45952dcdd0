/*
 * Gson model of a schedule: "data" holds groups, each with a "ListChannel" list of channels. Each
 * channel carries an id, a name, time text, three logos, a URLs string and a match time, all kept
 * as strings.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScheduleResponse {
    @Expose
    @SerializedName(value = "data")
    public List<ScheduleGroup> groups = null;

    public static class ScheduleChannel implements Serializable {
        @Expose
        @SerializedName(value = "ChanelID")
        public String channelId;
        @Expose
        @SerializedName(value = "ChannelName")
        public String channelName;
        @Expose
        @SerializedName(value = "Times")
        public String times;
        @Expose
        @SerializedName(value = "ChannelLogo")
        public String logo;
        @Expose
        @SerializedName(value = "ChannelLogo1")
        public String logo1;
        @Expose
        @SerializedName(value = "ChannelLogo2")
        public String logo2;
        @Expose
        @SerializedName(value = "FullUrls")
        public String fullUrls;
        @Expose
        @SerializedName(value = "TimeMatch")
        public String timeMatch;
    }

    public static class ScheduleGroup {
        @Expose
        @SerializedName(value = "ListChannel")
        public List<ScheduleChannel> channels;
    }
}
