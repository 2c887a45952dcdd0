/*
 * Follows one device through two starts of the main screen. On the first start it asks the
 * settings endpoint, hears nothing, and stays unsynced. Running the SettingService it started then
 * records an open event with code 0. After the served config turns live off, the second start
 * syncs and the pager drops to the two non-live tabs.
 */
package com.solvelix.foopager.gui;

import android.content.Intent;

import com.jalmebex.rest.SettingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import stubserver.ConfigRoutes;
import stubserver.StubServer;
import testutil.Wait;
import unnamed.DeviceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingSyncTest {

    @After
    public void serveDataConfigAgain() {
        ConfigRoutes.undoChanges();
    }

    @Test
    public void settingsOfTheDeviceSyncTheChangedConfigAndTheTabsFollow() {
        Screens.configLoaded();
        // The key ConfigRoutes.events uses: device id, "@", package name.
        String device = DeviceUtils.getDeviceId(true) + "@" + RuntimeEnvironment.getApplication().getPackageName();
        String ask = "https://settings.example/api/settings?device=" + DeviceUtils.getDeviceId(true);

        // A device without settings asks, hears none, and stays unsynced.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The ask is told apart from event reports by having no "event=" parameter.
        Wait.until(() -> StubServer.REQUESTS.stream().anyMatch(r -> r.contains(ask) && !r.contains("event=")));
        assertFalse(DeviceUtils.isSettingSynced());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(0, opened.getIntExtra("code", -1));
        first.destroy();

        // The open event reaches the settings endpoint: the device has settings from now on.
        Robolectric.buildService(SettingService.class, opened).create().startCommand(0, 1);
        Wait.until(() -> ConfigRoutes.events.containsKey(device));
        // Exactly one event, with code 0, is recorded for this device.
        assertEquals(Collections.singletonList(0), ConfigRoutes.events.get(device));

        // The operator turns live off; the next start finds settings, syncs, and drops the live tabs.
        ConfigRoutes.change("app.liveEnabled", false);
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(DeviceUtils::isSettingSynced);
        // Waits for the pager to shrink to two pages; tabTitles then checks that the tab texts
        // match the page titles.
        Wait.until(() -> second.get().pager.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("Lịch thi đấu", "Bảng xếp hạng"), Screens.tabTitles(second.get()));
        second.destroy();
    }
}
