package com.solvelix.foopager.gui;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testutil.Wait;
import unnamed.RemoteConfig;

import static org.robolectric.Shadows.shadowOf;

/** Test steps around the app's start: config in, the next screen started, the main tabs. */
public final class Screens {

    private Screens() {
    }

    /** Waits until the app's config is loaded. */
    public static void configLoaded() {
        Wait.until(() -> RemoteConfig.load() != null);
    }

    /** Runs the main looper, its clock going forward, until a screen of cls is started; its intent. */
    public static Intent nextStarted(Class<?> cls) {
        Intent[] found = new Intent[1];
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName()))
                found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** The titles of the main screen's tabs, and the page titles: both must name the same tabs. */
    public static List<String> tabTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < main.navigationTabBar.getChildCount(); i++) {
            String tab = ((TextView) main.navigationTabBar.getChildAt(i)).getText().toString();
            if (!tab.equals(String.valueOf(main.pager.getAdapter().getPageTitle(i))))
                throw new AssertionError("tab " + i + " is " + tab + ", its page " + main.pager.getAdapter().getPageTitle(i));
            titles.add(tab);
        }
        if (titles.size() != main.pager.getAdapter().getCount())
            throw new AssertionError(titles.size() + " tabs for " + main.pager.getAdapter().getCount() + " pages");
        return titles;
    }
}
