/*
 * Gson model of a named stream, with the URL read from the "stream" key and the label from "name".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreamItem implements Serializable {

    @Expose
    @SerializedName(value = "stream")
    public String url;

    @Expose
    @SerializedName(value = "name")
    public String name;
}
