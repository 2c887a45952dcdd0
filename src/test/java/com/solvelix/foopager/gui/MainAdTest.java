package com.solvelix.foopager.gui;

import android.os.Looper;
import android.view.ViewGroup;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainAdTest {

    @After
    public void serveDataConfigAgain() {
        ConfigRoutes.undoChanges();
    }

    @Test
    public void startAdOpensThroughMyAdsActivityAfterSixSeconds() {
        Screens.configLoaded();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals(2, Screens.nextStarted(MyAdsActivity.class).getIntExtra("ad_type", -1));
        main.destroy();
    }

    @Test
    public void returnAdIsShownOnReturnButNotOnComingBackFromItself() {
        ConfigRoutes.change("ads.interstitial.start", false);
        ConfigRoutes.change("ads.interstitial.resume", true);
        ConfigRoutes.change("ads.interstitial.type", 5);
        Screens.configLoaded();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup content = main.get().findViewById(android.R.id.content);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The user comes back from another screen: the ad opens, the screen covered meanwhile.
        main.pause().stop().restart().start().resume();
        assertEquals(5, shadowOf(main.get()).getNextStartedActivity().getIntExtra("ad_type", -1));
        assertEquals(2, content.getChildCount());

        // Back from the ad itself: no new ad, and the cover is gone.
        main.pause().stop().restart().start().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertEquals(1, content.getChildCount());
        main.destroy();
    }
}
