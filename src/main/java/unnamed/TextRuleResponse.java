/*
 * Gson model of a list of text rules under "data"; each rule gives a title and link, strings to
 * get, split on and replace, the replacement text, and an is_direct number.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextRuleResponse {

    @Expose
    @SerializedName(value = "data")
    public List<TextRule> rules = null;

    public static class TextRule {

        @Expose
        @SerializedName(value = "title")
        public String title;
        @Expose
        @SerializedName(value = "link")
        public String link;
        @Expose
        @SerializedName(value = "text_get")
        public String textGet;
        @Expose
        @SerializedName(value = "char_split")
        public String charSplit;
        @Expose
        @SerializedName(value = "char_replace")
        public String charReplace;
        @Expose
        @SerializedName(value = "char_with_replace")
        public String charWithReplace;
        /**
         * Integer rather than int, so a missing "is_direct" stays null.
         */
        @Expose
        @SerializedName(value = "is_direct")
        public Integer isDirect;

        /**
         * Returning the title lets anything that renders the rule through toString show it by
         * name; a rule without a title returns null.
         */
        @Override
        public String toString() {
            return title;
        }
    }
}
