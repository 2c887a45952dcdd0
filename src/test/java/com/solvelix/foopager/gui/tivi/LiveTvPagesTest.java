/*
 * Robolectric tests of the Live TV screen, reached by opening the main activity through LiveTv and
 * taking its ChannelFragment, whose ViewPager holds one page per channel source. Pager index is
 * the source number minus one, so page 0 is source 1. The tests read each page's grid through
 * LiveTv.loaded, headers, data and shownName. They also check the numbered switch button and the
 * retry from the empty text. Search is applied to every page at once, and a tapped tile starts
 * PlayActivity with the channel in its "data" extra.
 */
package com.solvelix.foopager.gui.tivi;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.jalmebex.PlayActivity;
import com.jalmebex.base.AbsChanelFragment;
import com.solvelix.foopager.R;
import com.solvelix.foopager.gui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import testutil.Wait;
import unnamed.ChannelResponse;
import unnamed.ChannelSection;
import unnamed.ItemAdapter;
import unnamed.ListEntry;
import unnamed.RemoteConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Live TV pager, sources 1 to 4, the radio section and search. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvPagesTest {

    @Test
    public void sourcesOneToFourShowTheirGridsWithTheRadioSectionLast() {
        ChannelFragment channels = LiveTv.channels(LiveTv.open().get());
        AbsChanelFragment tv = LiveTv.page(channels, 0);
        ItemAdapter<ListEntry> grid = LiveTv.loaded(tv);
        // The radio header is waited for on its own, so the full header comparison below runs only
        // once the radio section is in the grid.
        Wait.until(() -> LiveTv.headers(grid).contains("Kenh Radio"));
        assertEquals(Arrays.asList("VTV", "Thể thao", "Radio", "Kenh Radio"), LiveTv.headers(grid));
        // Row 0 is the "VTV" header, so row 1 is the first tile under it.
        assertEquals("VTV1 HD", LiveTv.shownName(tv, 1));
        // The last adapter row is the last radio tile; its first channel link is the stream that
        // gets played.
        ChannelSection.SectionItem station = (ChannelSection.SectionItem) LiveTv.data(grid, grid.getItemCount() - 1);
        assertEquals("VOH 99.9", station.title);
        assertEquals("https://radio.example/img/vietnam/voh.png", station.imageUrl);
        assertEquals("http://live.channels.example/radio/voh.m3u8", station.channels.get(0).link);

        // Pages 1 to 3 are sources 2 to 4, each checked by its headers and one tile name.
        assertEquals(Arrays.asList("Kênh bóng đá", "Giải trí"), LiveTv.headers(LiveTv.loaded(LiveTv.page(channels, 1))));
        AbsChanelFragment startVn = LiveTv.page(channels, 2);
        assertEquals(Arrays.asList("Live bóng đá", "Live TV"), LiveTv.headers(LiveTv.loaded(startVn)));
        assertEquals("Hà Nội FC - Viettel", LiveTv.shownName(startVn, 1));
        AbsChanelFragment live = LiveTv.page(channels, 3);
        assertEquals(Collections.singletonList("Live bóng đá"), LiveTv.headers(LiveTv.loaded(live)));
        assertEquals("Real Madrid-Barcelona", LiveTv.shownName(live, 2));
    }

    @Test
    public void theSwitchStepsAndWrapsAndThePageIsKeptAfterARestart() {
        ActivityController<MainActivity> main = LiveTv.open();
        ChannelFragment channels = LiveTv.channels(main.get());
        // The label is one-based: page 0 shows "1".
        assertEquals("1", channels.switchBtn.getText().toString());
        LiveTv.click(channels.ll_switchBtn);
        assertEquals(1, channels.mPager.getCurrentItem());
        assertEquals("2", channels.switchBtn.getText().toString());
        // Ten clicks in all from page 0 step once round the ten pages and wrap back to 0.
        for (int i = 0; i < 9; i++) LiveTv.click(channels.ll_switchBtn);
        assertEquals(0, channels.mPager.getCurrentItem());
        // Three more clicks leave the pager on page 3 before the activity is fully destroyed.
        for (int i = 0; i < 3; i++) LiveTv.click(channels.ll_switchBtn);
        main.pause().stop().destroy();

        // A new activity opens on page 3 with label "4", so the selected page outlives the
        // destroyed activity.
        ChannelFragment again = LiveTv.channels(LiveTv.open().get());
        assertEquals(3, again.mPager.getCurrentItem());
        assertEquals("4", again.switchBtn.getText().toString());
    }

    @Test
    public void aSingleKnownSourceHidesTheSwitchFiltersAndItsEmptyTextRetries() {
        RemoteConfig config = LiveTv.config();
        // Of these entries only "6" yields a page, so the pager holds a single page showing the
        // source that sits at index 5 in the full order.
        config.app.channelOrder = "x,6, 5";
        config.app.refreshOnResume = false;
        config.app.filter = ".*Sport.*";
        // This address makes the first load fail, so the page shows its empty text.
        config.extras.url = "https://config.example/controllink/master/gone.php";
        ChannelFragment channels = LiveTv.channels(LiveTv.open().get());
        assertEquals(1, channels.mPager.getAdapter().getCount());
        // With a single page there is nothing to switch to, so the switch is hidden.
        assertEquals(View.GONE, channels.ll_switchBtn.getVisibility());

        AbsChanelFragment tvLink = LiveTv.page(channels, 0);
        View empty = tvLink.getView().findViewById(R.id.empty_text);
        Wait.until(() -> empty.getVisibility() == View.VISIBLE);
        // The working address is set before the tap, so the retry from the empty text loads the
        // grid.
        config.extras.url = "https://config.example/controllink/master/checkv2.php";
        LiveTv.click(empty);
        ItemAdapter<ListEntry> grid = LiveTv.loaded(tvLink);
        assertEquals(Arrays.asList("Kênh Việt Nam", "Quốc tế"), LiveTv.headers(grid));
        // Four rows, counting the two headers.
        assertEquals(4, grid.getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void searchKeepsTheMatchingTilesOfEveryGridAndANoMatchWordEmptiesThem() {
        MainActivity main = LiveTv.open().get();
        ChannelFragment channels = LiveTv.channels(main);
        AbsChanelFragment tv = LiveTv.page(channels, 0);
        Wait.until(() -> LiveTv.headers(LiveTv.loaded(tv)).contains("Kenh Radio"));
        // Every grid is loaded first so that the search has rows to filter on each page.
        for (int i = 1; i < 10; i++) if (i != 6) LiveTv.loaded(LiveTv.page(channels, i)); // source 7 has no tiles here
        AbsChanelFragment vmt = LiveTv.page(channels, 8);
        TextView search = LiveTv.searchBox(main);

        search.setText("VTV");
        // The search runs as work queued on the main looper after the text changes; idling 300 ms
        // of looper time runs it before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Collections.singletonList("VTV"), LiveTv.headers(LiveTv.adapter(tv)));
        // Three rows: the "VTV" header and its two matching tiles.
        assertEquals(3, LiveTv.adapter(tv).getItemCount());
        assertEquals(Arrays.asList("Đặc biệt", "VTV", "VTVCab"), LiveTv.headers(LiveTv.adapter(vmt)));
        // The result is ignored; the call shows row 2 so that its view holder exists for the
        // lookup below.
        LiveTv.shownName(tv, 2);
        TextView name = LiveTv.grid(tv).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.name);
        assertEquals("VTV3 HD", name.getText().toString());
        // The matched "VTV" at the start of the name carries a span, so the match is marked in the
        // shown text.
        assertTrue(((Spanned) name.getText()).getSpans(0, 3, Object.class).length > 0);

        search.setText("không có kênh này");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A word matching nothing empties all ten grids, including index 6.
        for (int i = 0; i < 10; i++) assertEquals(0, LiveTv.adapter(LiveTv.page(channels, i)).getItemCount());
        assertEquals(View.VISIBLE, tv.getView().findViewById(R.id.empty_text).getVisibility());

        search.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Clearing the text brings back the full, unfiltered header list.
        assertEquals(Arrays.asList("VTV", "Thể thao", "Radio", "Kenh Radio"), LiveTv.headers(LiveTv.adapter(tv)));
    }

    @Test
    public void tappingATileOpensThePlayerOnThatChannel() {
        ChannelFragment channels = LiveTv.channels(LiveTv.open().get());
        AbsChanelFragment tv = LiveTv.page(channels, 0);
        LiveTv.loaded(tv);
        LiveTv.tap(tv, 2);
        // Row 2 is the VTV3 tile, so the player's "data" extra must carry the VTV3 stream link.
        Intent player = LiveTv.started();
        assertEquals(PlayActivity.class.getName(), player.getComponent().getClassName());
        ChannelResponse.LiveChannel channel = (ChannelResponse.LiveChannel) player.getSerializableExtra("data");
        assertEquals("http://live.channels.example/vtv3/index.m3u8", channel.channelLink);
    }
}
