/*
 * Drives the Highlights tab of MainActivity. openTab clicks the fifth button of the ntb_simple
 * bar, waits for a FragmentHL with a view and returns its list. title scrolls a row into view and
 * reads one of its text views. One test checks the first page and that tapping a row plays its
 * media; the other follows load-more from highlights into the video list and checks
 * StubServer.REQUESTS for which pages were asked.
 */
package com.jalmebex.tivimodule;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.jalmebex.PlayActivity;
import com.solvelix.foopager.R;
import com.solvelix.foopager.gui.MainActivity;
import com.solvelix.foopager.gui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {

    private static RecyclerView openTab(MainActivity main) {
        ((android.view.ViewGroup) main.findViewById(R.id.ntb_simple)).getChildAt(4).performClick();
        // A one-element array lets the lambda store the fragment it finds.
        Fragment[] hl = new Fragment[1];
        Wait.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof FragmentHL && f.getView() != null) hl[0] = f;
            return hl[0] != null;
        });
        return hl[0].getView().findViewById(R.id.recyclerView);
    }

    private static String title(RecyclerView rows, int position, int id) {
        rows.scrollToPosition(position);
        // Scrolling lays the row out only later, so this waits for its view holder instead of
        // reading it at once.
        Wait.until(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void tabListsHighlightsFromServerAndTapPlaysOne() {
        Screens.configLoaded();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = openTab(main);
        // The first highlights page holds 15 entries.
        Wait.until(() -> rows.getAdapter().getItemCount() == 15);
        assertEquals("Highlight Viettel vs Nam Định", title(rows, 1, R.id.tv_hl_title));

        // Row 1 was laid out by title above, so its view holder can be clicked here.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        PlayActivity p = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        SimpleExoPlayerView view = p.findViewById(R.id.player_view);
        // The tapped highlight's stream must become the player's URI, and the header must repeat
        // its title.
        Wait.until(() -> "http://hl.example/media/hl-101.m3u8".equals(String.valueOf(view.getPlayer().getPlayingUri())));
        assertEquals("Đang xem: Highlight Viettel vs Nam Định", ((TextView) p.findViewById(R.id.dangxem)).getText().toString());
    }

    @Test
    public void loadMoreGoesOnFromHighlightsIntoTheVideoListUntilItsLastPage() {
        Screens.configLoaded();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = openTab(main);
        // 20 highlights: 15, then 5 (a short page ends them), then videos 8 + 4 by page token.
        int[] counts = {15, 20, 28, 32};
        for (int count : counts) {
            Wait.until(() -> rows.getAdapter().getItemCount() == count);
            // Reading the last row scrolls to it, which makes the adapter ask for the next page.
            // Entries past index 19 are videos, so counts above 20 read the video title view.
            title(rows, count - 1, count > 20 ? R.id.tv_video_title : R.id.tv_hl_title);
        }
        assertEquals("Bàn thắng đẹp tuần 12", title(rows, 31, R.id.tv_video_title));
        List<String> asked = StubServer.REQUESTS;
        // Locks the shared request list while streaming over it, as FootballSteps.requests does.
        synchronized (asked) {
            // Exactly one request carries pageToken=8. No request for pageToken=16 or index=30
            // shows that neither source is asked past its last page.
            assertEquals(1, asked.stream().filter(r -> r.contains("hl.example/api/videos?pageToken=8")).count());
            assertEquals(0, asked.stream().filter(r -> r.contains("pageToken=16") || r.contains("index=30")).count());
        }
    }
}
