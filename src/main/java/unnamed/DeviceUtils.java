/*
 * Reports network connectivity, gives a device id and keeps a settings-synced flag, all through
 * the shared AppContext and LocalStorage. getDeviceId prefers the system Android id. When that is
 * empty it reuses a random id saved under "device_id", creating it on first use so later calls
 * return the same value.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Facts about this device: network, its id, and whether its settings were synced.
 */
public class DeviceUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only when an active network exists and reports connected; a missing
        // ConnectivityManager counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * The device's Android id (a saved random id where the system gives none); with hashed, its
     * MD5 in hex.
     */
    public static String getDeviceId(boolean hashed) {
        String id = Settings.Secure.getString(AppContext.get().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = LocalStorage.get().getString("device_id");
            // Null means no id was saved yet; the new UUID, with its dashes removed, is stored so
            // the fallback stays the same across calls.
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                LocalStorage.get().put("device_id", id);
            }
        }
        if (!hashed) return id;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(id.getBytes("UTF-8"))) {
                // Each digest byte becomes two lowercase hex digits, so the hashed id is always 32
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isSettingSynced() {
        // Only the value 1 written by setSettingSynced counts as synced.
        return LocalStorage.get().getInt("setting_synced") == 1;
    }

    public static void setSettingSynced() {
        LocalStorage.get().putInt("setting_synced", 1);
    }
}
