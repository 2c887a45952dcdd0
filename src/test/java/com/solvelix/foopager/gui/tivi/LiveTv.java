package com.solvelix.foopager.gui.tivi;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.jalmebex.MyAdsActivity;
import com.jalmebex.base.AbsChanelFragment;
import com.jalmebex.tivimodule.data.holder.ItemHeader;
import com.solvelix.foopager.R;
import com.solvelix.foopager.gui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testutil.Wait;
import unnamed.AbstractDataItem;
import unnamed.AppConfig;
import unnamed.FragmentListPagerAdapter;
import unnamed.ItemAdapter;
import unnamed.ListEntry;
import unnamed.RemoteConfig;

import static org.robolectric.Shadows.shadowOf;

/** Test steps of the Live TV page: the main screen on its Live tab, the source pages and their grids. */
final class LiveTv {

    private LiveTv() {
    }

    /** The app's config, once it is in (and its REFRESH is delivered). */
    static RemoteConfig config() {
        Wait.until(() -> AppConfig.configLoaded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return RemoteConfig.load();
    }

    /** The main screen, once the config is in, showing its Live tab. */
    static ActivityController<MainActivity> open() {
        config();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static ChannelFragment channels(MainActivity main) {
        ChannelFragment f = find(main.getSupportFragmentManager());
        if (f == null) throw new AssertionError("no Live TV page");
        return f;
    }

    private static ChannelFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ChannelFragment) return (ChannelFragment) f;
            ChannelFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static AbsChanelFragment page(ChannelFragment channels, int i) {
        return (AbsChanelFragment) ((FragmentListPagerAdapter) channels.mPager.getAdapter()).getFragment(i);
    }

    static RecyclerView grid(AbsChanelFragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    static ItemAdapter<ListEntry> adapter(AbsChanelFragment page) {
        return (ItemAdapter<ListEntry>) grid(page).getAdapter();
    }

    /** Waits until the page's grid shows rows and its loading is over. */
    static ItemAdapter<ListEntry> loaded(AbsChanelFragment page) {
        Wait.until(() -> page.getView() != null && adapter(page).getItemCount() > 0
                && page.getView().findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        return adapter(page);
    }

    static List<String> headers(ItemAdapter<ListEntry> adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++)
            if (adapter.getItem(i) instanceof ItemHeader) out.add(((ItemHeader) adapter.getItem(i)).title);
        return out;
    }

    /** The shown name of the tile at this position (scrolled into view). */
    static String shownName(AbsChanelFragment page, int position) {
        RecyclerView grid = grid(page);
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
    }

    /** The search box of the action bar's search menu, opened as a user opens it. */
    static TextView searchBox(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = main.findViewById(android.support.v7.appcompat.R.id.action_bar);
        MenuItem item = bar == null ? null : bar.getMenu().findItem(R.id.menu_search);
        if (item == null) throw new AssertionError("the main screen shows no search menu");
        item.expandActionView();
        return item.getActionView().findViewById(R.id.edit_search);
    }

    /** Clicks a view, then lets its click and what it started run. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tile at this position of the page's grid. */
    static void tap(AbsChanelFragment page, int position) {
        shownName(page, position);
        click(grid(page).findViewHolderForAdapterPosition(position).itemView);
    }

    /** Waits for the next screen started (the main screen's timed interstitial aside) and returns its intent. */
    static Intent started() {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !(next[0].getComponent() != null && next[0].getComponent().getClassName().equals(MyAdsActivity.class.getName())));
        return next[0];
    }

    static Object data(ItemAdapter<ListEntry> adapter, int position) {
        return ((AbstractDataItem<?, ?>) adapter.getItem(position)).getData();
    }
}
