package unnamed;

import java.util.List;

public class LeagueListResponse {

    /**
     * Season is a non-static inner class, so each instance belongs to an enclosing
     * LeagueListResponse. toString returns name, which may be null.
     */
    public class Season {
        @cqc
        @cqe(a = "id")
        public Integer id;
        @cqc
        @cqe(a = "name")
        public String name;

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * League is static and can be built directly. seasons starts as null and is not set by this
     * constructor.
     */
    public static class League {
        public League(Integer id, Integer countryId, String name, String image) {
            this.id = id;
            this.countryId = countryId;
            this.name = name;
            this.image = image;
        }

        @cqc
        @cqe(a = "id")
        public Integer id;
        @cqc
        @cqe(a = "country_id")
        public Integer countryId;
        @cqc
        @cqe(a = "name")
        public String name;
        @cqc
        @cqe(a = "image")
        public String image;
        @cqc
        @cqe(a = "seasons")
        public List<Season> seasons = null;
    }

    @cqc
    @cqe(a = "data")
    public List<League> data = null;
}
