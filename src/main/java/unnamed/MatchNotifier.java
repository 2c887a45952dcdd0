/*
 * Posts a reminder notification naming both clubs of a fixture; tapping it opens MainActivity.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.solvelix.foopager.gui.MainActivity;

public class MatchNotifier {
    public static void showMatchNotification(Context context, FixtureListResponse.Fixture item) {
        // Because the id is fixed, cancelling and then notifying under it replaces any earlier
        // reminder, so at most one is shown.
        final int notificationId = 16012017;
        final String notiTitle = context.getString(R.string.text_match_reminder_title);
        final String notiMessage = String.format(context.getString(R.string.text_match_reminder_message), item.clubOne.name + " vs " + item.clubTwo.name);

        final NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.cancel(notificationId);

        // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity instead of stacking a
        // new one. NEW_TASK is needed when the context is not an activity.
        Intent notificationIntent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setLargeIcon(AppUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.empty_image_round)))
                .setContentIntent(PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setContentTitle(notiTitle)
                .setContentText(notiMessage);

        Notification notification = builder.build();

        // Lights, vibration and sound defaults are set on the built Notification itself, after
        // build().
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        mNotifyMgr.notify(notificationId, notification);
    }
}
