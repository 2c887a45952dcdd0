/*
 * Checks under Robolectric where ads appear: the banner in the live tab's adView, and the
 * interstitial that MyAdsActivity lays over its content. Each test first waits for RemoteConfig to
 * load, then builds the activity and reads tags from its view tree. shownAd builds MyAdsActivity
 * from a given intent and returns the tag of the overlay, which lets one test map each ad_type
 * extra to an interstitial.
 */
package com.jalmebex;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solvelix.foopager.R;
import com.solvelix.foopager.gui.LiveFragment;
import com.solvelix.foopager.gui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Wait;
import unnamed.RemoteConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Banners in adView, and the interstitial screen MyAdsActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void configLoaded() {
        // Runs before each test and blocks until RemoteConfig.load() returns non-null, so every
        // test reads the loaded ad settings.
        Wait.until(() -> RemoteConfig.load() != null);
    }

    @Test
    public void liveTabShowsBannerWithConfiguredUnitId() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveFragment live = null;
        // If more than one LiveFragment is attached, the loop keeps the last one it finds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveFragment) live = (LiveFragment) f;
        }
        ViewGroup adView = live.getView().findViewById(R.id.adView);
        // The banner must be the only child of adView, and its tag must be the configured unit id.
        assertEquals(1, adView.getChildCount());
        assertEquals("banner-foopager-1", adView.getChildAt(0).getTag());
    }

    @Test
    public void adTypeExtraPicksInterstitialAndMissingExtraShowsTheSecond() {
        // ad_type 1 picks the Admob interstitial and 5 the InMobi one. With no extra at all, the
        // StartApp one shows. Type 7 gives null because no overlay is added.
        assertEquals("AdmobInterstitial", shownAd(new Intent().putExtra("ad_type", 1)));
        assertEquals("InMobiInterstitial", shownAd(new Intent().putExtra("ad_type", 5)));
        assertEquals("StartAppInterstitial", shownAd(new Intent()));
        assertEquals(null, shownAd(new Intent().putExtra("ad_type", 7)));
    }

    @Test
    public void adScreenIsSecureAndTapReturnsToMainScreen() {
        MyAdsActivity ads = Robolectric.buildActivity(MyAdsActivity.class).setup().get();
        // The bitwise AND is non-zero only when the FLAG_SECURE bit is set on the window.
        assertNotEquals(0, ads.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        ViewGroup content = ads.findViewById(android.R.id.content);
        // Tapping the first child of the content view starts MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP set.
        content.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** The tag of the interstitial laid over MyAdsActivity started with the intent, or null. */
    private static Object shownAd(Intent intent) {
        MyAdsActivity ads = Robolectric.buildActivity(MyAdsActivity.class, intent).setup().get();
        ViewGroup content = ads.findViewById(android.R.id.content);
        // Child 0 is the activity's own layout and child 1 the interstitial. Any child count other
        // than 2 returns null.
        return content.getChildCount() == 2 ? content.getChildAt(1).getTag() : null;
    }
}
