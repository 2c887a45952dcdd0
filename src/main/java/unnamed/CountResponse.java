/*
 * Gson-mapped reply whose data field holds a single integer count.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountResponse {

    @Expose
    @SerializedName(value = "data")
    public Integer data;
}
