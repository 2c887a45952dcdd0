/*
 * Holds one published release description parsed from JSON: the version code and name, release
 * notes, download URL, minimum supported version, and whether the update goes through the store.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo implements Serializable {
    private int versionCode;//版本号
    private String versionName;//版本名
    private String content;//更新内容
    private int minSupport;//最低支持版本号
    private boolean fromStore;
    private String url;//下载地址

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public int getMinSupport() {
        return minSupport;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFromStore() {
        return fromStore;
    }

    /**
     * Fills this instance and returns it. versionCode, versionName, content, url and fromStore are
     * required and throw JSONException when missing, while a missing minSupport becomes 0.
     */
    public UpdateInfo parseJson(String jsonStr) throws JSONException {
        JSONObject json = new JSONObject(jsonStr);
        versionCode = json.getInt("versionCode");
        versionName = json.getString("versionName");
        content = json.getString("content");
        url = json.getString("url");
        minSupport = json.optInt("minSupport");
        fromStore = json.getBoolean("fromStore");
        return this;
    }
}
