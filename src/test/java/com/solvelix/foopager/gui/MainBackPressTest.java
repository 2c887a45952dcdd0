/*
 * Tests the double-back-to-exit rule of the main screen, and a configured ad that takes over the
 * first back press instead of the warning.
 */
package com.solvelix.foopager.gui;

import com.jalmebex.MyAdsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ConfigRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainBackPressTest {

    @After
    public void serveDataConfigAgain() {
        ConfigRoutes.undoChanges();
    }

    @Test
    public void firstPressWarnsAndSecondWithinTwoSecondsCloses() throws Exception {
        Screens.configLoaded();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Over two seconds of wall time pass after setup before the first press.
        Thread.sleep(2100);

        main.get().onBackPressed();
        assertEquals("Ấn phím back một lần nữa để đóng ứng dụng!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.get().isFinishing());

        // The second press comes right after the first, inside the two-second window, so the
        // screen finishes.
        main.get().onBackPressed();
        assertTrue(main.get().isFinishing());
        main.destroy();
    }

    @Test
    public void configuredAdTakesOnlyTheFirstPress() throws Exception {
        ConfigRoutes.change("ads.interstitial.backPress", true);
        Screens.configLoaded();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(2100);

        main.get().onBackPressed();
        assertEquals(2, Screens.nextStarted(MyAdsActivity.class).getIntExtra("ad_type", -1));
        assertFalse(main.get().isFinishing());
        // Null because no toast was shown in this test: the ad replaced the warning.
        assertNull(ShadowToast.getTextOfLatestToast());

        // The taken press is not counted as a press: the next one only warns.
        main.get().onBackPressed();
        assertEquals("Ấn phím back một lần nữa để đóng ứng dụng!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.get().isFinishing());
        main.destroy();
    }
}
