/*
 * One long scenario over the football page inside the Live tab. It switches the inner tab strip to
 * its second tab and waits for 15 fixture rows. It then picks the first live fixture and the first
 * one dated after today. The live row's button and scores are checked. The coming row's reminder
 * sets an alarm at kick-off, and firing that alarm enqueues ServiceNotifyMatchLive work. That work
 * is run by reflection and must post a notification naming both clubs. freshJobSchedulers runs
 * both mid-test and as the @After hook, so each enqueue uses this application's job scheduler.
 */
package com.solvelix.foopager.gui;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solvelix.foopager.R;
import com.solvelix.foopager.data.holder.ItemLiveFootball;
import com.solvelix.foopager.util.ServiceNotifyMatchLive;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import testutil.Wait;
import unnamed.FixtureListResponse;
import unnamed.LiveFootballFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveFootballTest {

    @Test
    public void liveAndComingMatchesAndAReminderAtKickOff() throws Exception {
        MainActivity main = FootballSteps.mainAt(2);
        // The Live tab's strip (SmartTabLayout, its tabs in its one child): a tap on the second tab shows the live matches.
        LiveFragment tab = FootballSteps.fragment(main.getSupportFragmentManager(), LiveFragment.class);
        ViewGroup strip = (ViewGroup) tab.viewPagerTab.getChildAt(0);
        // texts reads the tab views' texts in strip order, so the order of the two tabs is
        // asserted too.
        assertEquals(Arrays.asList("Live TV", "Live Bóng đá"), FootballSteps.texts(strip));
        strip.getChildAt(1).performClick();
        FootballSteps.frames();
        assertEquals(1, tab.viewPager.getCurrentItem());
        RecyclerView list = FootballSteps.list(FootballSteps.fragment(tab.getChildFragmentManager(), LiveFootballFragment.class));
        // Only ItemLiveFootball entries are counted; the list may hold other entry types, which
        // the loop below skips.
        Wait.until(() -> FootballSteps.entries(list, ItemLiveFootball.class).size() == 15);
        List<Object> entries = FootballSteps.entries(list);

        // The live match: Live button and both scores.
        int livePos = -1, comingPos = -1;
        LocalDate today = LocalDate.now();
        // Keeps the first position of each kind. If the data has no live or no later match, a
        // position stays -1, entries.get(-1) throws, and the test fails there.
        for (int i = 0; i < entries.size(); i++) {
            if (!(entries.get(i) instanceof ItemLiveFootball)) continue;
            FixtureListResponse.Fixture f = fixture(entries.get(i));
            if (livePos < 0 && f.isLive == 1) livePos = i;
            // Strictly after today's local date, so a match later today is not taken as coming.
            if (comingPos < 0 && LocalDate.of(f.date.year, f.date.month, f.date.day).isAfter(today)) comingPos = i;
        }
        FixtureListResponse.Fixture live = fixture(entries.get(livePos));
        View liveRow = FootballSteps.row(list, livePos);
        assertEquals("Xem live", ((Button) liveRow.findViewById(R.id.btn_live)).getText().toString());
        List<String> texts = FootballSteps.texts(liveRow);
        assertTrue(texts.contains(live.clubOne.name) && texts.contains(live.clubTwo.name));
        // Goals are compared as their decimal strings, since the row shows text.
        assertTrue(texts.contains("" + live.goalOne) && texts.contains("" + live.goalTwo));

        // A coming match: the alarm button sets the reminder at kick-off (Vietnam time).
        FixtureListResponse.Fixture coming = fixture(entries.get(comingPos));
        View comingRow = FootballSteps.row(list, comingPos);
        // The same btn_live view serves both kinds of row; its text tells which action it has.
        Button alarm = comingRow.findViewById(R.id.btn_live);
        assertEquals("Nhắc tôi", alarm.getText().toString());
        // INVISIBLE, not GONE: the score keeps its space but is not shown before the match.
        assertEquals(View.INVISIBLE, comingRow.findViewById(R.id.tv_club_one_goals).getVisibility());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // No alarm is set before the click, so the one read after it comes from the click.
        assertNull(alarms.peekNextScheduledAlarm());
        alarm.performClick();
        // Kick-off is taken in Vietnam time (UTC+7). A fixture at 20:00 there is 13:00 UTC, and
        // the alarm must fall within one second after that instant.
        long kickOff = ZonedDateTime.of(coming.date.year, coming.date.month, coming.date.day, coming.hour, coming.minute, 0, 0,
                ZoneId.of("Asia/Ho_Chi_Minh")).toInstant().toEpochMilli();
        long at = alarms.peekNextScheduledAlarm().triggerAtTime;
        assertTrue("alarm at " + at + ", kick-off " + kickOff, at >= kickOff && at < kickOff + 1000);
        // Only the prefix is checked, because the time left until kick-off changes from run to
        // run.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Đã đặt nhắc nhở, trận đấu bắt đầu sau "));

        // At kick-off the alarm reaches AlarmReceiver, which enqueues the notify work; the job
        // scheduler's part (running that work) is done here, and the notification names both clubs.
        freshJobSchedulers();
        alarms.peekNextScheduledAlarm().operation.send();
        FootballSteps.frames();
        JobScheduler jobs = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // get(0) takes the first pending job; only the service class it names is checked.
        assertEquals(ServiceNotifyMatchLive.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
        // Rebuilds the work intent with the action and the same "arg_match" extra that the alarm's
        // PendingIntent carries.
        Intent work = new Intent(main, ServiceNotifyMatchLive.class).setAction("com.solvelix.foopager.ACTION_SHOW_NOTIFY")
                .putExtra("arg_match", shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getSerializableExtra("arg_match"));
        // onHandleWork is protected, so it is called through reflection on a created service. This
        // runs the work directly, which the job scheduler would otherwise do.
        Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        handle.invoke(Robolectric.buildService(ServiceNotifyMatchLive.class).create().get(), work);
        Notification shown = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertTrue(shown.extras.getString(Notification.EXTRA_TEXT).contains(coming.clubOne.name + " vs " + coming.clubTwo.name));

        // The Live button opens the player with the match.
        FootballSteps.frames();
        // The row is looked up again after the frames, instead of reusing the earlier view.
        FootballSteps.row(list, livePos).findViewById(R.id.btn_live).performClick();
        assertEquals("com.solvelix.foopager.MyPlayActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A real app starts in a fresh process; here JobIntentService's static cache keeps the job
     * scheduler of an earlier test's application, so it is cleared before and after.
     */
    @After
    public void freshJobSchedulers() throws Exception {
        // sClassWorkEnqueuer is JobIntentService's static map of work enqueuers. Emptying it makes
        // the next enqueue build a new one against the current application.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    /**
     * Only valid for ItemLiveFootball entries; any other entry throws ClassCastException, so
     * callers filter first.
     */
    private static FixtureListResponse.Fixture fixture(Object item) {
        return (FixtureListResponse.Fixture) ((ItemLiveFootball) item).getData();
    }
}
