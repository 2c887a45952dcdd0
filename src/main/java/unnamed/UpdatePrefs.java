/*
 * Stores the time of the last offered update, in milliseconds, in a private SharedPreferences
 * file.
 */
package unnamed;

import android.content.Context;

public class UpdatePrefs {

    private static final String PREF_STORE = "app_updte";

    private static final String KEY_UPDATE_TIME = "update_time";

    public static long getLastUpdateTime(Context ctx) {
        // Returns 0 when nothing has been saved yet.
        return ctx.getSharedPreferences(PREF_STORE, Context.MODE_PRIVATE).getLong(KEY_UPDATE_TIME, 0L);
    }

    public static void saveLastUpdateTime(Context ctx, long value) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        ctx.getSharedPreferences(PREF_STORE, Context.MODE_PRIVATE).edit().putLong(KEY_UPDATE_TIME, value).apply();
    }

}
