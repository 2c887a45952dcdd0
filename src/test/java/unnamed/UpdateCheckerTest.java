/*
 * Robolectric tests of the update flow driven by the stub server. SettingService.startSettingSync
 * leads to an offer dialog built from the remote update entry. Its positive button downloads the
 * apk through DownLoadService and starts the package installer on a content URI. Ticking the
 * checkbox and declining stores the offered version under "ignore", and a later check skips it.
 * Checks within the interval send no request. A chunked body with no length makes DownloadThread
 * report failure.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalmebex.rest.SettingService;
import com.jalmebex.update.net.DownLoadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import stubserver.StubServer;
import testutil.Wait;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check after a settings sync, the ignored version, and the download to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity screen;

    @Before
    public void setUp() {
        // The update URL and interval used by check come from the remote config, so each test
        // waits until it has loaded.
        Wait.until(() -> RemoteConfig.load() != null);
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void syncOffersNewerVersionAndDownloadEndsInInstaller() throws Exception {
        // The host's part: binding DownLoadService reaches the service.
        DownLoadService service = Robolectric.setupService(DownLoadService.class);
        // Binding DownLoadService in the app now returns this service's binder, so the download
        // runs inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadService.class), service.onBind(null));

        SettingService.startSettingSync(screen);
        AlertDialog offer = offered();
        String text = ((TextView) offer.findViewById(R.id.dialog_content)).getText().toString();
        // The dialog text joins the new version and its change notes with line breaks.
        assertEquals("Phiên bản mới: 2.0\nNội dung cập nhật:\nSửa lỗi phát video\nThêm kênh truyền hình mới\nTải trang nhanh hơn", text);
        assertTrue(offer.findViewById(R.id.dialog_check).isShown());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda hand back the started intent.
        Wait.until(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer must read through a content URI with read permission granted, and get
        // exactly the bytes of the served apk file.
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/data/update/foopager-2.0.apk"));
        assertEquals("content", install[0].getData().getScheme());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(install[0].getData())) {
            assertArrayEquals(served, in.readAllBytes());
        }
        assertEquals("Tải xuống hoàn tất", ShadowToast.getTextOfLatestToast());
        // A completion toast shows and the offer dialog is closed.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void checkWithinIntervalAsksNothingAndIgnoredVersionIsNotOfferedAgain() throws Exception {
        SettingService.startSettingSync(screen);
        AlertDialog offer = offered();
        ((CheckBox) offer.findViewById(R.id.dialog_check)).performClick();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Ticking the checkbox and declining stores 2 under "ignore".
        assertEquals(2, LocalStorage.get().getInt("ignore"));

        int asked = updateRequests();
        check();
        // A check right after the sync falls inside the interval and sends no request for
        // update.json.
        assertEquals("within the interval", asked, updateRequests());

        // A last update time of 0 puts the interval in the past, so the next check asks once. The
        // ignored version brings no new dialog.
        UpdatePrefs.saveLastUpdateTime(app, 0);
        check();
        assertEquals(asked + 1, updateRequests());
        assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void downloadWithNoLengthGivenFails() throws Exception {
        MockWebServer server = new MockWebServer();
        // A chunked body carries no Content-Length, so the download has no length to go by.
        server.enqueue(new MockResponse().setChunkedBody("apk", 2));
        server.start();
        boolean[] failed = new boolean[1];
        // run is called on the test thread, so the download has finished before the assertion.
        new DownloadThread(new File(app.getCacheDir(), "chunked.apk").getPath(), server.url("/chunked.apk").toString(), new DownloadThread.DownloadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(long bytesRead, long contentLength) {
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        }).run();
        server.shutdown();
        assertTrue(failed[0]);
    }

    /** A check built as SettingService builds it; returns when its thread has answered. */
    private void check() throws InterruptedException {
        RemoteConfig.Update update = RemoteConfig.load().update;
        new UpdateChecker.Builder(screen).setUrl(update.url).setCheckInterval(update.interval).setShowToast(false).build().checkUpdate();
        // Every live UpdateCheckThread is joined so that its request has finished. The final
        // Wait.until idles the main looper once so that the result it posted runs.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof UpdateCheckThread) t.join();
        }
        Wait.until(() -> true);
    }

    private AlertDialog offered() {
        // Waits until an alert dialog has been shown and returns the latest one.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static int updateRequests() {
        // Counts the requests for the update JSON while holding the stub server's request list
        // lock.
        synchronized (StubServer.REQUESTS) {
            return (int) StubServer.REQUESTS.stream().filter(r -> r.endsWith("update.example/foopager/update.json")).count();
        }
    }
}
