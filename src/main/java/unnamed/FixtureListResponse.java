/*
 * Gson-mapped fixture list reply whose data key maps onto fixtures. Each fixture carries an id, a
 * day/month/year date object, a tournament name, two goal counts, a live flag, the two sides with
 * name and logo, and the kick-off hour and minute. ItemFactory turns this list into date headers
 * with fixture children, and keys each header on the date object's three parts.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FixtureListResponse {

    public static class TeamInfo implements Serializable {
        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "logo")
        public String logo;
    }

    public static class ClubInfo implements Serializable {
        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "logo")
        public String logo;
    }

    public static class FixtureDate implements Serializable {
        @Expose
        @SerializedName(value = "day")
        public Integer day;
        @Expose
        @SerializedName(value = "month")
        public Integer month;
        @Expose
        @SerializedName(value = "year")
        public Integer year;
    }

    /**
     * The Integer fields stay null when their key is absent from the JSON. This matters most for
     * date, whose three parts ItemFactory concatenates into a header key.
     */
    public static class Fixture implements Serializable {
        @Expose
        @SerializedName(value = "id")
        public Integer id;
        @Expose
        @SerializedName(value = "date")
        public FixtureDate date;
        @Expose
        @SerializedName(value = "tournament_name")
        public String tournamentName;
        @Expose
        @SerializedName(value = "goal_one")
        public Integer goalOne;
        @Expose
        @SerializedName(value = "goal_two")
        public Integer goalTwo;
        /**
         * isLive is mapped as an Integer, so callers compare numbers rather than test a boolean.
         */
        @Expose
        @SerializedName(value = "is_live")
        public Integer isLive;
        @Expose
        @SerializedName(value = "club_one")
        public ClubInfo clubOne;
        /**
         * clubTwo uses TeamInfo while clubOne uses ClubInfo; both classes have the same name and
         * logo fields.
         */
        @Expose
        @SerializedName(value = "club_two")
        public TeamInfo clubTwo;
        @Expose
        @SerializedName(value = "hour")
        public Integer hour;
        @Expose
        @SerializedName(value = "minute")
        public Integer minute;
    }

    /**
     * The JSON key is data even though the field is named fixtures.
     */
    @Expose
    @SerializedName(value = "data")
    public List<Fixture> fixtures = null;
}
