/*
 * Holds one cached wrapper around a private preferences file, rebuilt whenever AppContext.get()
 * returns a different Context, and reads and writes string and int values by key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values (one shared preferences file).
 */
public class LocalStorage {
    private static LocalStorage instance;
    private final Context context;
    private final SharedPreferences prefs;

    private LocalStorage(Context ctx) {
        context = ctx;
        prefs = ctx.getSharedPreferences("foopager", Context.MODE_PRIVATE);
    }

    public static synchronized LocalStorage get() {
        // The check is by identity: a new Context from AppContext.get() replaces the cached
        // instance, so the prefs never come from a stale one.
        if (instance == null || instance.context != AppContext.get()) {
            instance = new LocalStorage(AppContext.get());
        }
        return instance;
    }

    /** The saved text, or null. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following
        // getString already sees the value.
        prefs.edit().putString(key, value).apply();
    }

    /** The saved number, or 0. */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
