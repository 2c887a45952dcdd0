package unnamed;

import android.content.Context;

public class UpdatePrefs {

    private static final String PREF_STORE = "app_updte";

    private static final String K_YT = "update_time";

    public static long getLastUpdateTime(Context ctx) {
        return ctx.getSharedPreferences(PREF_STORE, Context.MODE_PRIVATE).getLong(K_YT, 0L);
    }

    public static void saveLastUpdateTime(Context ctx, long value) {
        ctx.getSharedPreferences(PREF_STORE, Context.MODE_PRIVATE).edit().putLong(K_YT, value).apply();
    }

}
