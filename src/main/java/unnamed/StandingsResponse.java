/*
 * Gson-mapped standings reply: data is a list of groups, each with a detail list of table rows. A
 * row holds the club's position, won/drawn/lost counts, goals for and against, goal difference,
 * points, and the club's name and logo. ItemFactory.toItemTables takes a List<Standing>, which
 * matches a group's detail list rather than data.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StandingsResponse {

    public class StandingClub {
        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "logo")
        public String logo;
    }

    public class Standing {
        @Expose
        @SerializedName(value = "id")
        public Integer id;
        @Expose
        @SerializedName(value = "position_order")
        public Integer positionOrder;
        @Expose
        @SerializedName(value = "won")
        public Integer won;
        @Expose
        @SerializedName(value = "drawn")
        public Integer drawn;
        @Expose
        @SerializedName(value = "lost")
        public Integer lost;
        @Expose
        @SerializedName(value = "goals_for")
        public Integer goalsFor;
        @Expose
        @SerializedName(value = "goals_against")
        public Integer goalsAgainst;
        /**
         * goalsDifferent is read from the JSON as sent, not computed from goalsFor and
         * goalsAgainst.
         */
        @Expose
        @SerializedName(value = "goals_different")
        public Integer goalsDifferent;
        @Expose
        @SerializedName(value = "points")
        public Integer points;
        @Expose
        @SerializedName(value = "club")
        public StandingClub club;
    }

    public class StandingGroup {
        @Expose
        @SerializedName(value = "detail")
        public List<Standing> detail;
    }

    @Expose
    @SerializedName(value = "data")
    public List<StandingGroup> data = null;
}
