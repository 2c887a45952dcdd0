package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Process;

import com.solvelix.foopager.gui.MainActivity;

/**
 * The app's own side of its ad screens and of a forced close: the installed version, the tap on
 * the interstitial host, and the close of a version below the lowest supported one.
 */
public class AdClickHandler {

    private static final String PREF_STORE = "app_exit";

    private static final String K_EXIT_VERSION = "exit_version";

    /** The installed app's versionCode (0 when it cannot be read). */
    public static int getVersionCode() {
        Context ctx = AppContext.get();
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(e);
            return 0;
        }
    }

    /** A tap on the interstitial host (MyAdsActivity): back to the main screen, closing the host above it. */
    public static void handleClick() {
        Context ctx = AppContext.get();
        ctx.startActivity(new Intent(ctx, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Closes the app because the installed version is below the lowest supported one and no update
     * was installed. The version is remembered, so that this version is kept quiet (isSuppressed)
     * until the app is updated.
     */
    public static void forceExit() {
        prefs().edit().putInt(K_EXIT_VERSION, getVersionCode()).commit();
        Process.killProcess(Process.myPid());
    }

    /** True while the installed version is one that was closed by forceExit. */
    public static boolean isSuppressed() {
        return prefs().getInt(K_EXIT_VERSION, -1) == getVersionCode();
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREF_STORE, Context.MODE_PRIVATE);
    }
}
