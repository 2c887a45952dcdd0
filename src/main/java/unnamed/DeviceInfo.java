package unnamed;

import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * The device and app values stream addresses carry.
 */
public class DeviceInfo {

    /** The device's Android id ("" when it has none). */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppContext.get().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The app's version name ("" when the package has none). */
    public static String getAppVersion() {
        try {
            String name = AppContext.get().getPackageManager().getPackageInfo(AppContext.get().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
