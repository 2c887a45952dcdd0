package com.solvelix.foopager.gui;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvelix.foopager.R;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testutil.Wait;

import static org.robolectric.Shadows.shadowOf;

/** Test steps on the football screens: a main tab, its fragments, its list rows. */
final class FootballSteps {

    private FootballSteps() {
    }

    /** The main screen, started once the config is in, showing the tab at this index. */
    static MainActivity mainAt(int tab) {
        Screens.configLoaded();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.pager.setCurrentItem(tab);
        frames();
        return main;
    }

    /** Runs the main looper with its clock going forward, so posted layout passes run. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The first fragment of this class under the manager, its children included. */
    static <F extends Fragment> F fragment(FragmentManager fm, Class<F> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            F child = f.getHost() == null ? null : fragment(f.getChildFragmentManager(), cls);
            if (child != null) return child;
        }
        return null;
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    /** The list's entries as the adapter shows them (headers and rows). */
    static List<Object> entries(RecyclerView list) {
        List<Object> out = new ArrayList<>();
        unnamed.ItemAdapter<?> adapter = (unnamed.ItemAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) out.add(adapter.getItem(i));
        return out;
    }

    static <T> List<T> entries(RecyclerView list, Class<T> cls) {
        List<T> out = new ArrayList<>();
        for (Object o : entries(list)) if (cls.isInstance(o)) out.add(cls.cast(o));
        return out;
    }

    /** The row view shown for the adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        frames();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the last row, so the adapter asks for the next page; waits for that request (with these parts) and its answer. */
    static void scrollToEnd(RecyclerView list, String... parts) {
        long before = requests(parts);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Wait.until(() -> {
            frames();
            return requests(parts) > before;
        });
        Wait.until(() -> !((unnamed.ItemAdapter<?>) list.getAdapter()).isLoading());
    }

    /** The requests asked so far that contain all these parts. */
    static long requests(String... parts) {
        synchronized (StubServer.REQUESTS) {
            return StubServer.REQUESTS.stream().filter(r -> {
                for (String p : parts) if (!r.contains(p)) return false;
                return true;
            }).count();
        }
    }

    /** Every text shown under the view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
