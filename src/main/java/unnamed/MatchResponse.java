/*
 * Gson model of a match list: "data" holds matches, each with two team names and logos, a time
 * string and a list of stream sources.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MatchResponse {

    @Expose
    @SerializedName(value = "data")
    public List<Match> matches = null;

    public static class StreamSource implements Serializable {
        @Expose
        @SerializedName(value = "data")
        public String url;
        @Expose
        @SerializedName(value = "type")
        public String type;
    }

    /**
     * Fields are filled only from keys whose case and underscores match exactly, such as
     * "team_1_name".
     */
    public class Match implements Serializable {

        @Expose
        @SerializedName(value = "team_1_name")
        public String team1Name;
        @Expose
        @SerializedName(value = "team_1_logo")
        public String team1Logo;
        @Expose
        @SerializedName(value = "team_2_name")
        public String team2Name;
        @Expose
        @SerializedName(value = "team_2_logo")
        public String team2Logo;
        @Expose
        @SerializedName(value = "time")
        public String time;
        @Expose
        @SerializedName(value = "stream")
        public List<StreamSource> streams;
    }
}
