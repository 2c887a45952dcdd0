/*
 * Robolectric tests of pages 4 to 9 of the Live TV pager (sources 5 to 10), each loaded from its
 * own stub server response and read through the LiveTv helpers. Tiles are tapped through played,
 * which checks that PlayActivity was started and returns its "data" extra. The extra's type
 * differs by source: TvChannelItem, FilmItem, NameItem, SectionItem, Channel or a KeyValue of
 * stream URL and server key. The second test follows the stream tiles of source 5 through their
 * server lookups. It counts stub server requests and catches exceptions from any thread, so a
 * failed lookup neither starts the player nor crashes.
 */
package com.solvelix.foopager.gui.tivi;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmebex.PlayActivity;
import com.jalmebex.base.AbsChanelFragment;
import com.solvelix.foopager.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import testutil.Wait;
import unnamed.ChannelCategory;
import unnamed.ChannelConfig;
import unnamed.ChannelSection;
import unnamed.FilmListResponse;
import unnamed.ItemAdapter;
import unnamed.ListEntry;
import unnamed.LocalStorage;
import unnamed.NameItem;
import unnamed.TvChannelResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Live TV pages of sources 5 to 10, each from its own server, and their taps (source 7 gets only its HTV list here). */
@RunWith(RobolectricTestRunner.class)
public class LiveTvSourcesTest {

    @Test
    public void sourcesFiveToTenShowTheirGridsAndATileOfEachPlays() throws Exception {
        ChannelFragment channels = LiveTv.channels(LiveTv.open().get());
        AbsChanelFragment stream = LiveTv.page(channels, 4);
        assertEquals(Arrays.asList("tonghop", "thethao", "khac"), LiveTv.headers(LiveTv.loaded(stream)));
        assertEquals("VTV1 (tvnet)", LiveTv.shownName(stream, 1));
        // The tile at row 5 hides its name view.
        assertEquals(View.GONE, nameView(stream, 5).getVisibility());

        AbsChanelFragment tvLink = LiveTv.page(channels, 5);
        assertEquals(Arrays.asList("Kênh Việt Nam", "Quốc tế"), LiveTv.headers(LiveTv.loaded(tvLink)));
        assertEquals("http://live.channels.example/vtv2/index.m3u8", ((TvChannelResponse.TvChannelItem) played(tvLink, 1)).url);

        AbsChanelFragment multi = LiveTv.page(channels, 6);
        // Source 7 stores its HTV list as JSON under "setDataHTV" and adds no tiles. The wait is
        // for the stored list and for the progress view to be hidden.
        Wait.until(() -> LocalStorage.get().getString("setDataHTV") != null
                && multi.getView().findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        assertEquals("http://live.channels.example/htv9/index.m3u8", new JSONObject(LocalStorage.get().getString("setDataHTV")).getString("htv9"));
        assertEquals(0, LiveTv.adapter(multi).getItemCount());

        AbsChanelFragment direct = LiveTv.page(channels, 7);
        assertEquals(Arrays.asList("Trực tiếp bóng đá", "Phim lẻ", "Hoạt hình"), LiveTv.headers(LiveTv.loaded(direct)));
        assertEquals("Hà Nội-Hải Phòng", LiveTv.shownName(direct, 1));
        // The time view of a match row shows day/month and hour from that match.
        assertEquals("05/06 18:00", ((TextView) LiveTv.grid(direct).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.time)).getText().toString());
        assertEquals("Người đi tìm", ((FilmListResponse.FilmItem) played(direct, 4)).name);
        // A row rebound to a match with no name (so no date in it) shows no time.
        LiveTv.shownName(direct, 1);
        RecyclerView.ViewHolder row = LiveTv.grid(direct).findViewHolderForAdapterPosition(1);
        // Row 1's holder, which already shows a time, is rebound with row 8's data. The test
        // checks that no stale time is left in the reused view.
        LiveTv.adapter(direct).bindViewHolder(row, 8);
        assertEquals("Thanh Hóa-SLNA", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.time)).getText().toString());

        AbsChanelFragment vmt = LiveTv.page(channels, 8);
        ItemAdapter<ListEntry> names = LiveTv.loaded(vmt);
        // Source 9 groups its names under ten headers, in this order.
        assertEquals(Arrays.asList("Đặc biệt", "Thể thao", "VTV", "HTVC", "VTVCab", "VTC", "AVG", "SCTV", "Địa phương", "Quốc tế"), LiveTv.headers(names));
        assertEquals("VTV3", ((NameItem) played(vmt, 2)).text);

        AbsChanelFragment json = LiveTv.page(channels, 9);
        assertEquals(Arrays.asList("Kênh HD", "Phim truyện"), LiveTv.headers(LiveTv.loaded(json)));
        // Source 10 mixes two tile types: row 1 plays a SectionItem and row 4 a
        // ChannelCategory.Channel.
        assertEquals("http://live.channels.example/j/vtv6.m3u8", ((ChannelSection.SectionItem) played(json, 1)).channels.get(0).link);
        assertEquals("[HD] Phim Việt", ((ChannelCategory.Channel) played(json, 4)).channelName);
        // Like row 5 of source 5, the tile at row 6 hides its name view.
        assertEquals(View.GONE, nameView(json, 6).getVisibility());
    }

    @Test
    public void streamTilesFollowTheirServerKeyToTheStreamTheServerGives() {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler host = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are collected instead of reaching the default
        // handler. The handler is restored at the end and the list must be empty, so a crash in a
        // background stream lookup fails the test.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        AbsChanelFragment stream = LiveTv.page(LiveTv.channels(LiveTv.open().get()), 4);
        LiveTv.loaded(stream);
        // A talktv page with no stream script plays nothing.
        LiveTv.tap(stream, 14);
        // Each stream tile plays a KeyValue whose key is the stream URL the server gave and whose
        // value is the server key.
        assertStream("http://live.channels.example/tvnet/vtv1_hd.m3u8", "tvnet", played(stream, 1));
        assertStream("http://live.channels.example/fpt/vtv3-hd/q3.m3u8", "fpt", played(stream, 2));
        assertStream("http://live.channels.example/hplus/htv7.hls.m3u8", "hplus", played(stream, 3));
        // fpt after hplus: its answer is read alone.
        assertStream("http://live.channels.example/fpt/vtv3-hd/q3.m3u8", "fpt", played(stream, 2));
        assertStream("http://live.channels.example/kpm/index.m3u8", "m3u8", played(stream, 5));
        // The vtv9 link gets a token of 16 hex digits that varies, so it is matched by pattern.
        assertTrue(((ChannelConfig.KeyValue) played(stream, 7)).key.matches("http://live\\.channels\\.example/vtv9/index\\.m3u8\\?token=[0-9a-f]{16}"));
        assertStream("http://live.channels.example/talktv/bongda/chunklist.m3u8", "talktv", played(stream, 8));
        LiveTv.tap(stream, 14);
        // Both taps on tile 14 reach "/xem/offline". After the second request, one second of wall
        // time is let pass so that a late player start would show up. Every started intent is then
        // drained, and none may be PlayActivity.
        Wait.until(() -> asked("/xem/offline") == 2);
        long settled = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > settled);
        for (Intent left; (left = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertNotEquals(PlayActivity.class.getName(), left.getComponent().getClassName());

        // Tile 13 holds a YouTube link and opens it with ACTION_VIEW instead of the player.
        LiveTv.tap(stream, 13);
        Intent youtube = LiveTv.started();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("https://www.youtube.com/watch?v=intro", youtube.getDataString());
        Thread.setDefaultUncaughtExceptionHandler(host);
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    private static TextView nameView(AbsChanelFragment page, int position) {
        // Shows the row first so that its view holder can be found.
        LiveTv.shownName(page, position);
        return LiveTv.grid(page).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name);
    }

    /** Taps the tile and returns what the player was started with. */
    private static Object played(AbsChanelFragment page, int position) {
        LiveTv.tap(page, position);
        Intent player = LiveTv.started();
        // The extra is returned uncast; each caller casts it to the type its source plays.
        assertEquals(PlayActivity.class.getName(), player.getComponent().getClassName());
        return player.getSerializableExtra("data");
    }

    private static long asked(String suffix) {
        // The stub server's request list is counted while holding its lock.
        synchronized (StubServer.REQUESTS) {
            return StubServer.REQUESTS.stream().filter(r -> r.endsWith(suffix)).count();
        }
    }

    /**
     * Casts the played extra to KeyValue and checks both the stream URL in key and the server key
     * in value.
     */
    private static void assertStream(String url, String server, Object played) {
        assertEquals(url, ((ChannelConfig.KeyValue) played).key);
        assertEquals(server, ((ChannelConfig.KeyValue) played).value);
    }
}
