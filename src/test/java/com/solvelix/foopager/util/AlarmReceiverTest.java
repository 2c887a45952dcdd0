/*
 * Robolectric tests of the match reminder. AlarmReceiver gets an intent carrying a fixture and
 * schedules a JobScheduler job for ServiceNotifyMatchLive. The test then hands the same fixture to
 * the service's onHandleWork and reads the single notification it posts. A second test shows that
 * after AdClickHandler.forceExit the receiver schedules nothing.
 */
package com.solvelix.foopager.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.solvelix.foopager.gui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.AdClickHandler;
import unnamed.FixtureListResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The match reminder: the alarm's receiver enqueues the notify work, which shows the notification. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firedAlarmNotifiesBothClubsAndOpensMainScreen() {
        Intent alarm = alarm();
        new AlarmReceiver().onReceive(app, alarm);
        // The pending job under ServiceNotifyMatchLive.JOB_ID must name that service as its
        // component.
        JobInfo job = jobs().getPendingJob(ServiceNotifyMatchLive.JOB_ID);
        assertEquals(ServiceNotifyMatchLive.class.getName(), job.getService().getClassName());

        // The job scheduler's part: the service runs the enqueued work (the receiver's intent).
        Intent work = new Intent(app, ServiceNotifyMatchLive.class).setAction("com.solvelix.foopager.ACTION_SHOW_NOTIFY")
                .putExtra("arg_match", alarm.getSerializableExtra("arg_match"));
        // The service is built through Robolectric so that its onCreate has run before the work is
        // handled.
        Robolectric.buildService(ServiceNotifyMatchLive.class).create().get().onHandleWork(work);

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        String text = shown.get(0).extras.getString(Notification.EXTRA_TEXT);
        // The notification text names both clubs of the fixture in "one vs two" form.
        assertTrue(text, text.contains("Hà Nội FC vs Hoàng Anh Gia Lai"));
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void versionClosedByForceExitGetsNoReminder() {
        AdClickHandler.forceExit();
        new AlarmReceiver().onReceive(app, alarm());
        // After forceExit the scheduler holds no pending job.
        assertTrue(jobs().getAllPendingJobs().isEmpty());
    }

    private JobScheduler jobs() {
        return (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * Builds the fired alarm: the action carries the fixture id 7, and the fixture rides as the
     * "arg_match" serializable extra. The two clubs use different types, ClubInfo and TeamInfo.
     */
    private static Intent alarm() {
        FixtureListResponse.Fixture fixture = new FixtureListResponse.Fixture();
        fixture.id = 7;
        fixture.clubOne = new FixtureListResponse.ClubInfo();
        fixture.clubOne.name = "Hà Nội FC";
        fixture.clubTwo = new FixtureListResponse.TeamInfo();
        fixture.clubTwo.name = "Hoàng Anh Gia Lai";
        return new Intent(RuntimeEnvironment.getApplication(), AlarmReceiver.class).setAction("arg_match_7").putExtra("arg_match", fixture);
    }
}
