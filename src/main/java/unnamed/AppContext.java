package unnamed;

import android.content.Context;

/**
 * The application context for code that has none at hand (toasts, preferences, launching). Set
 * once by {@link ConfigLoader#init} from the application's onCreate.
 */
public class AppContext {
    private static Context context;

    static void set(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
