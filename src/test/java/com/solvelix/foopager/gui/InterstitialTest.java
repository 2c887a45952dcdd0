/*
 * Robolectric tests of when the app opens its ad screen, MyAdsActivity, and which "ad_type" extra
 * it passes, under config values served through ConfigRoutes. Each test waits for the config
 * before building a screen, because the ad rules come from it. The start ad is timed against the
 * main looper's fake clock. The return ad is driven through the activity lifecycle. The news ad is
 * checked by opening the detail screen three times.
 */
package com.solvelix.foopager.gui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jalmebex.MyAdsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.ConfigRoutes;
import unnamed.NewsListResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @After
    public void serveDataConfigAgain() {
        // Runs after every test, failing ones included, so values set with ConfigRoutes.change
        // cannot reach the next test.
        ConfigRoutes.undoChanges();
    }

    @Test
    public void startAdOpensThroughMyAdsActivityAfterSixSeconds() {
        Screens.configLoaded();
        // The ad is timed from the screen's creation; drawing the screen may move the clock on meanwhile.
        long created = SystemClock.uptimeMillis();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Moves the looper clock to 5900 ms after creation. For example, if setup used 300 ms of
        // uptime, this idles 5600 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 5900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // nextStarted idles in 100 ms steps, so the ad shows up once the clock passes the
        // six-second mark. No config is changed here, and type 2 is expected.
        assertEquals(2, Screens.nextStarted(MyAdsActivity.class).getIntExtra("ad_type", -1));
        main.destroy();
    }

    @Test
    public void returnAdIsShownOnReturnButNotOnComingBackFromItself() {
        // Start ad off so that any ad seen here is the return ad; type 5, not 2, proves the
        // changed value was read.
        ConfigRoutes.change("ads.interstitial.start", false);
        ConfigRoutes.change("ads.interstitial.resume", true);
        ConfigRoutes.change("ads.interstitial.type", 5);
        Screens.configLoaded();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup content = main.get().findViewById(android.R.id.content);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The user comes back from another screen: the ad opens, the screen covered meanwhile.
        main.pause().stop().restart().resume();
        assertEquals(5, shadowOf(main.get()).getNextStartedActivity().getIntExtra("ad_type", -1));
        // Two children: the screen's own layout plus the cover laid over it while the ad opens.
        assertEquals(2, content.getChildCount());

        // Back from the ad itself: no new ad, and the cover is gone.
        main.pause().stop().restart().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertEquals(1, content.getChildCount());
        main.destroy();
    }

    @Test
    public void everyThirdViewedNewsShowsTheAd() {
        Screens.configLoaded();
        // Parsed from a one-item JSON list so that it is the same NewsItem type the detail screen
        // reads from "arg_news".
        NewsListResponse.NewsItem news = new Gson().fromJson("{\"data\":[{\"id\":1,\"title\":\"Arsenal\",\"desc\":\"d\",\"date\":1720656000,\"view\":850}]}", NewsListResponse.class).items.get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("arg_news", news);
        for (int view = 1; view <= 3; view++) {
            ActivityController<NewsDetailActivity> detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Views 1 and 2 start nothing (-1), and view 3 starts the ad with type 2. The count
            // survives each destroyed detail screen, so it is kept outside the activity instance.
            assertEquals(view == 3 ? 2 : -1, next == null ? -1 : next.getIntExtra("ad_type", -1));
            detail.destroy();
        }
    }
}
