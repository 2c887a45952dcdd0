/*
 * Gson-mapped league list reply: data holds leagues, each with an id, country id, name, image and
 * a seasons array. The League constructor sets only the first four fields, so a League built in
 * code has seasons null unless it is parsed from JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeagueListResponse {

    public class Season {
        @Expose
        @SerializedName(value = "id")
        public Integer id;
        @Expose
        @SerializedName(value = "name")
        public String name;

        /**
         * toString returns the season name, so anything that renders a Season through toString
         * shows that name. The name is null when the JSON lacks the key.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    public static class League {
        public League(Integer id, Integer countryId, String name, String image) {
            this.id = id;
            this.countryId = countryId;
            this.name = name;
            this.image = image;
        }

        @Expose
        @SerializedName(value = "id")
        public Integer id;
        @Expose
        @SerializedName(value = "country_id")
        public Integer countryId;
        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "image")
        public String image;
        @Expose
        @SerializedName(value = "seasons")
        public List<Season> seasons = null;
    }

    @Expose
    @SerializedName(value = "data")
    public List<League> data = null;
}
