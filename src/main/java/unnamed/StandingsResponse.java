package unnamed;

import java.util.List;

/**
 * Nested two levels deep: data holds groups, and each group holds a detail list of standings.
 */
public class StandingsResponse {

    public class StandingClub {
        @cqc
        @cqe(a = "name")
        public String name;
        @cqc
        @cqe(a = "logo")
        public String logo;
    }

    /**
     * ItemFactory.toItemTables takes a List<Standing>, so callers pass one group's detail list
     * rather than this whole response.
     */
    public class Standing {
        @cqc
        @cqe(a = "id")
        public Integer id;
        @cqc
        @cqe(a = "position_order")
        public Integer positionOrder;
        @cqc
        @cqe(a = "won")
        public Integer won;
        @cqc
        @cqe(a = "drawn")
        public Integer drawn;
        @cqc
        @cqe(a = "lost")
        public Integer lost;
        @cqc
        @cqe(a = "goals_for")
        public Integer goalsFor;
        @cqc
        @cqe(a = "goals_against")
        public Integer goalsAgainst;
        @cqc
        @cqe(a = "goals_different")
        public Integer goalsDifferent;
        @cqc
        @cqe(a = "points")
        public Integer points;
        /**
         * Every counter is a boxed Integer and may be null. goalsDifferent is kept as received,
         * not computed from goalsFor and goalsAgainst.
         */
        @cqc
        @cqe(a = "club")
        public StandingClub club;
    }

    public class StandingGroup {
        @cqc
        @cqe(a = "detail")
        public List<Standing> detail;
    }

    @cqc
    @cqe(a = "data")
    public List<StandingGroup> data = null;
}
