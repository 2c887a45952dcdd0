package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts screens from the application context (so in a new task).
 */
public class ActivityLauncher {

    public static void launch(Class<? extends Activity> cls) {
        launch(new Intent(AppContext.get(), cls));
    }

    public static void launch(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.get().startActivity(intent);
    }
}
