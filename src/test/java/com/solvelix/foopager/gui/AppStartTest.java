/*
 * Checks that SplashActivity, when live is enabled, finishes itself and starts MainActivity, and
 * that MainActivity then shows all five tabs in order.
 */
package com.solvelix.foopager.gui;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import unnamed.AppConfig;
import unnamed.DataDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainWithAllTabsWhenLiveIsEnabled() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Blocks until the splash has started MainActivity and returns that intent.
        Intent main = Screens.nextStarted(MainActivity.class);
        assertTrue(splash.get().isFinishing());
        // The decoder must be ready and valid, and AppConfig.allowed set, by the time MainActivity
        // is started.
        assertTrue(DataDecoder.isReady() && DataDecoder.isValid() && AppConfig.allowed);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals(Arrays.asList("Lịch thi đấu", "Bảng xếp hạng", "Trực tiếp", "Tin tức", "Highlights"), Screens.tabTitles(controller.get()));
        // Destroying both activities ends their lifecycles before the next test.
        controller.destroy();
        splash.destroy();
    }
}
