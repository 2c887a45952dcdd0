/*
 * Drives PlayActivity through three ways in: a live fixture launched via MyPlayActivity.launch, a
 * tile tapped in a channel list, and an item posted on EventBus while the player is open. Each
 * test then checks the player's current URI, the header text and the source spinner. tapTile hosts
 * a list fragment in a bare activity, finds the matching adapter entry through data and position,
 * clicks its row and returns the intent it started. playing blocks until the player reports the
 * expected URI, and frames advances the main looper by 100 ms. A last test measures and draws
 * ExoVideoAnim built in code.
 */
package com.jalmebex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.ixvaro.xemtivi.ViewActivity;
import com.solvelix.foopager.MyPlayActivity;
import com.solvelix.foopager.R;
import com.solvelix.foopager.gui.Screens;
import com.valrotia.player.widget.ExoVideoAnim;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import java.time.Duration;
import java.util.function.Predicate;

import testutil.Wait;
import unnamed.AbstractDataItem;
import unnamed.Channel;
import unnamed.ChannelSection;
import unnamed.EventMessage;
import unnamed.EventType;
import unnamed.FixtureListResponse;
import unnamed.ItemAdapter;
import unnamed.JsonChannelFragment;
import unnamed.TvChannelResponse;
import unnamed.TvLinkFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @Test
    public void liveMatchPlaysTheLinkChosenAfterResolvingIt() {
        Screens.configLoaded();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Gson parses the fixture JSON into a Fixture. launch starts an intent from host, which
        // getNextStartedActivity hands back so MyPlayActivity can be built from it.
        MyPlayActivity.launch(host, new Gson().fromJson(
                "{\"id\":103,\"club_one\":{\"name\":\"Tottenham\"},\"club_two\":{\"name\":\"Man United\"},\"is_live\":1}",
                FixtureListResponse.Fixture.class));
        PlayActivity p = Robolectric.buildActivity(MyPlayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("Đang xem: Tottenham vs Man United", p.dangxem.getText().toString());

        // The match's links are listed by name; the first (direct) plays as it is given.
        Spinner spinner = p.findViewById(R.id.source_spinner);
        // The first source is direct, so its URL is the one the player plays.
        playing(p, "http://203.0.113.10/livefootball/stream/103/hd.m3u8");
        // Entry 1 of the spinner is the second source's label.
        assertEquals("Nguồn 2", spinner.getAdapter().getItem(1));
        // The second is cut out of its watch page off the main thread, then played as HLS.
        spinner.setSelection(1);
        // Selecting entry 1 resolves the link off the main thread, so playing waits until the
        // player's URI changes.
        playing(p, "http://203.0.113.10/livefootball/stream/103/sd/index.m3u8");
        assertEquals(C.TYPE_HLS, player(p).getPlayingType());
    }

    @Test
    public void channelTileSwitchesSourcesAndPlaysSentItemsInPlace() {
        Screens.configLoaded();
        Fragment list = TvLinkFragment.newInstance();
        // The predicate picks the channel item titled VTV4 from the TvLinkFragment list.
        PlayActivity p = Robolectric.buildActivity(PlayActivity.class,
                tapTile(list, d -> d instanceof TvChannelResponse.TvChannelItem && "VTV4".equals(((TvChannelResponse.TvChannelItem) d).title)))
                .setup().get();
        playing(p, "http://live.channels.example/vtv4/index.m3u8");
        assertEquals("Đang xem: VTV4", p.dangxem.getText().toString());
        ((Spinner) p.findViewById(R.id.source_spinner)).setSelection(1);
        // Spinner entry 1 is this channel's backup link.
        playing(p, "http://live.channels.example/vtv4/backup.m3u8");

        // The menu button hides and shows the source menu.
        p.exo_video_menu.performClick();
        assertEquals(View.INVISIBLE, p.menuview.getVisibility());
        // Per TestApploader, ButterKnife ignores clicks until the main looper runs. Without this
        // step, the second click would not toggle the menu back.
        frames();
        p.exo_video_menu.performClick();
        assertEquals(View.VISIBLE, p.menuview.getVisibility());

        // With the player open, another channel sent by event plays in place.
        EventBus.getDefault().post(new EventMessage(EventType.PLAY, data(list, d -> d instanceof TvChannelResponse.TvChannelItem
                && "VTV2".equals(((TvChannelResponse.TvChannelItem) d).title))));
        playing(p, "http://live.channels.example/vtv2/index.m3u8");
        assertEquals("Đang xem: VTV2", p.dangxem.getText().toString());
    }

    @Test
    public void webPageSourceGoesToViewActivity() {
        Screens.configLoaded();
        PlayActivity p = Robolectric.buildActivity(PlayActivity.class, tapTile(JsonChannelFragment.newInstance(),
                d -> d instanceof ChannelSection.SectionItem && !((ChannelSection.SectionItem) d).channels.get(0).direct)).setup().get();
        Intent next = shadowOf(p).getNextStartedActivity();
        // Polls up to 50 times at 100 ms of looper time each, which is at most about 5 s, until
        // PlayActivity starts the next activity.
        for (int i = 0; i < 50 && next == null; i++) {
            frames();
            next = shadowOf(p).getNextStartedActivity();
        }
        assertEquals(ViewActivity.class.getName(), next.getComponent().getClassName());
        // The channel is passed as a serializable extra and carries exactly one link, the page
        // URL.
        Channel.ChannelInfo channel = (Channel.ChannelInfo) next.getSerializableExtra("channel");
        assertEquals(1, channel.links.size());
        assertEquals("http://web.channels.example/xem/bongda", channel.links.get(0).url);

        // ViewActivity loads the page in its WebView (whose media request would then be played).
        ViewActivity v = Robolectric.buildActivity(ViewActivity.class, next).setup().get();
        assertEquals("http://web.channels.example/xem/bongda", shadowOf((WebView) v.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void loadingAnimationMadeInCodeMeasuresAndDraws() {
        ExoVideoAnim anim = new ExoVideoAnim(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // Both specs are MeasureSpec.UNSPECIFIED, so the view picks its own size.
        anim.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        anim.layout(0, 0, anim.getMeasuredWidth(), anim.getMeasuredHeight());
        anim.draw(new Canvas(Bitmap.createBitmap(anim.getMeasuredWidth(), anim.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        // Width > 3·height − 1 means width is at least three times the height. For example, a
        // height of 20 needs a width of 60 or more.
        assertTrue(anim.getMeasuredWidth() > 3 * anim.getMeasuredHeight() - 1 && anim.getMeasuredHeight() > 0);
    }

    private static SimpleExoPlayer player(PlayActivity p) {
        return p.playerView.getPlayer();
    }

    private static void playing(PlayActivity p, String uri) {
        // String.valueOf turns a null URI into "null", so the wait keeps polling instead of
        // throwing before playback starts.
        Wait.until(() -> uri.equals(String.valueOf(player(p).getPlayingUri())));
    }

    private static void frames() {
        // Advances the main looper's clock by 100 ms and runs the tasks that come due, such as
        // posted layouts and clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Shows the channel list, waits for the tile whose data matches, taps it; the player's intent. */
    private static Intent tapTile(Fragment list, Predicate<Object> which) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists before data reads the
        // RecyclerView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // Blocks until the matching entry has loaded into the adapter.
        data(list, which);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        int pos = position(rows, which);
        rows.scrollToPosition(pos);
        // Lets the scroll lay out the row. Without it, findViewHolderForAdapterPosition could
        // still return null.
        frames();
        rows.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private static Object data(Fragment list, Predicate<Object> which) {
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        Wait.until(() -> position(rows, which) >= 0);
        // Runs position again after the wait, because the wait's lambda only tests for a match.
        // Returns the entry's payload, not the adapter item.
        return ((AbstractDataItem<?, ?>) ((ItemAdapter<?>) rows.getAdapter()).getItem(position(rows, which))).getData();
    }

    private static int position(RecyclerView rows, Predicate<Object> which) {
        ItemAdapter<?> adapter = (ItemAdapter<?>) rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object e = adapter.getItem(i);
            // Only AbstractDataItem entries are tested; other entries such as headers are skipped.
            // The first match wins, and -1 means none.
            if (e instanceof AbstractDataItem && which.test(((AbstractDataItem<?, ?>) e).getData())) return i;
        }
        return -1;
    }
}
