package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * The JSON key "data" maps to the field named fixtures.
 */
public class FixtureListResponse {

    public static class TeamInfo implements Serializable {
        @cqc
        @cqe(a = "name")
        public String name;
        @cqc
        @cqe(a = "logo")
        public String logo;
    }

    public static class ClubInfo implements Serializable {
        @cqc
        @cqe(a = "name")
        public String name;
        @cqc
        @cqe(a = "logo")
        public String logo;
    }

    /**
     * The parts are boxed. ItemFactory concatenates them, so a null part appears as "null" inside
     * a header key. A null date makes ItemFactory throw NullPointerException.
     */
    public static class FixtureDate implements Serializable {
        @cqc
        @cqe(a = "day")
        public Integer day;
        @cqc
        @cqe(a = "month")
        public Integer month;
        @cqc
        @cqe(a = "year")
        public Integer year;
    }

    /**
     * Fixture is Serializable, so every type it holds (date, clubs) must be Serializable as well.
     * clubOne is ClubInfo and clubTwo is TeamInfo; both carry only name and logo.
     */
    public static class Fixture implements Serializable {
        @cqc
        @cqe(a = "id")
        public Integer id;
        @cqc
        @cqe(a = "date")
        public FixtureDate date;
        @cqc
        @cqe(a = "tournament_name")
        public String tournamentName;
        @cqc
        @cqe(a = "goal_one")
        public Integer goalOne;
        @cqc
        @cqe(a = "goal_two")
        public Integer goalTwo;
        @cqc
        @cqe(a = "is_live")
        public Integer isLive;
        @cqc
        @cqe(a = "club_one")
        public ClubInfo clubOne;
        @cqc
        @cqe(a = "club_two")
        public TeamInfo clubTwo;
        @cqc
        @cqe(a = "hour")
        public Integer hour;
        @cqc
        @cqe(a = "minute")
        public Integer minute;
    }

    @cqc
    @cqe(a = "data")
    public List<Fixture> fixtures = null;
}
