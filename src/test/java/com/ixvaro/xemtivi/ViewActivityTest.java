package com.ixvaro.xemtivi;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.solvelix.foopager.R;
import com.solvelix.foopager.gui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testutil.Wait;
import unnamed.Channel;
import unnamed.HttpRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {

    private static final String LIVE = "http://player.example/live/";

    @Test
    public void triesTheLinksInOrderAndSwitchesOnRequest() {
        Screens.configLoaded();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        // The channel as the server gives it: its path link is encoded there at run time.
        String json = HttpRequest.get("http://player.example/channels/vtv").build().asText().blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class)
                .putExtra("channel", new Gson().fromJson(json, Channel.ChannelInfo.class));
        int from = requests().size();
        ViewActivity a = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();

        // Link 1's stream is off air: its fallback is tried, then link 2 (decoded path) plays.
        String decoded = LIVE + "vtv1/index.m3u8?device=dev42&os=android&app=" + version();
        playing(a, decoded);
        assertEquals(List.of("GET " + LIVE + "vtv2/index.m3u8", "GET " + LIVE + "vtv2/backup.m3u8", "GET " + decoded),
                streamRequests(from));
        assertEquals(a.getResources().getColor(R.color.selected_link), a.mLink2.getCurrentTextColor());

        // Link 3 (mode 7): the page, asked with the link's headers, names the stream.
        a.mLink3.performClick();
        playing(a, LIVE + "vtv3/index.m3u8");
        // Next link (mode 9): the page lists two streams; the first is off air, the second plays.
        assertEquals(View.VISIBLE, a.mNextLink.getVisibility());
        a.mNextLink.performClick();
        playing(a, LIVE + "vtv4/index.m3u8");
        assertEquals(View.GONE, a.mNextLink.getVisibility());

        // Link 2 again, then reload: the decoded stream is asked anew each time.
        a.mLink2.performClick();
        playing(a, decoded);
        int before = streamRequests(from).size();
        a.mReload.performClick();
        Wait.until(() -> streamRequests(from).size() == before + 1);
        playing(a, decoded);

        // A tap on the screen hides the buttons, a second one shows them.
        a.clickableView.performClick();
        assertEquals(View.GONE, a.mLink1.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        a.clickableView.performClick();
        assertEquals(View.VISIBLE, a.mLink3.getVisibility());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again (its flag is static)
    }

    @Test
    public void pageLinksLoadTheirSecondStageOnceAndAFallbackPlaysOnlyOnItsOwnLink() {
        Screens.configLoaded();
        String page = "http://web.channels.example/xem/";
        Channel.ChannelInfo channel = new Gson().fromJson("{\"links\": ["
                + "{\"type\": \"page\", \"mode\": 3, \"url\": \"" + page + "a\", \"params\": \"quality:hd;{id}:vtv5\"},"
                + "{\"type\": \"page\", \"mode\": 1, \"minMediaHits\": 2, \"url\": \"" + page + "b\"},"
                + "{\"type\": \"page\", \"mode\": 1, \"minMediaHits\": 2, \"url\": \"" + page + "c\"}]}", Channel.ChannelInfo.class);
        ViewActivity a = Robolectric.buildActivity(ViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class).putExtra("channel", channel)).setup().get();
        ShadowWebView web = shadowOf(a.mWebView);
        WebViewClient client = web.getWebViewClient();

        // Mode 3: the page's finish loads the second stage, its "{id}" set from the params; that
        // page's own finish loads nothing more.
        assertEquals(page + "a", web.getLastLoadedUrl());
        client.onPageFinished(a.mWebView, page + "a");
        assertEquals("http://player.example/live/vtv5.html", web.getLastLoadedUrl());
        a.mWebView.loadUrl("about:blank");
        client.onPageFinished(a.mWebView, "http://player.example/live/vtv5.html");
        assertEquals("about:blank", web.getLastLoadedUrl());

        // Mode 1 with two hits needed: a first hit plays after 4 s, unless another link is chosen.
        a.mLink2.performClick();
        client.onLoadResource(a.mWebView, LIVE + "vtv3/index.m3u8");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.mLink3.performClick();
        client.onLoadResource(a.mWebView, LIVE + "vtv4/index.m3u8");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(a.videoView.getVideoUri());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        playing(a, LIVE + "vtv4/index.m3u8");
    }

    private static String version() {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void playing(ViewActivity a, String uri) {
        Wait.until(() -> a.videoView.isPlaying() && uri.equals(String.valueOf(a.videoView.getVideoUri())));
    }

    private static List<String> requests() {
        synchronized (StubServer.REQUESTS) {
            return new ArrayList<>(StubServer.REQUESTS);
        }
    }

    private static List<String> streamRequests(int from) {
        List<String> out = new ArrayList<>();
        for (String r : requests().subList(from, requests().size())) if (r.startsWith("GET " + LIVE)) out.add(r);
        return out;
    }
}
