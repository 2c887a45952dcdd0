package unnamed;

import android.util.Log;

/**
 * The app's error log: every caught failure is written to logcat under one tag.
 */
public class Logger {
    private static final String TAG = "foopager";

    public static void log(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
