/*
 * Gson model that pairs a link string from "linkdata" with a key string from "keydata".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkKeyData {

    @Expose
    @SerializedName(value = "linkdata")
    public String linkData;

    @Expose
    @SerializedName(value = "keydata")
    public String keyData;
}
