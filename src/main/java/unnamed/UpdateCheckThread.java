/*
 * Worker thread that downloads an update description, parses it into UpdateInfo and tells
 * UpdateCallback whether the installed version code is below the published one. Every failure to
 * connect, read or parse is logged and reported as (null, false), so callers see such errors the
 * same way as "no update". The callback runs on this worker thread, not on the main thread.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;

public class UpdateCheckThread extends Thread {
    private UpdateCallback listener;
    private String url;

    public UpdateCheckThread(String url, UpdateCallback listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            URL updateUrl = new URL(url);
            if (url.startsWith("https://")) {
                SslConfig.init();
            }
            connection = (HttpURLConnection) updateUrl.openConnection();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            // The whole body is read before parsing, and the bytes are decoded with the platform
            // default charset.
            String response = readStream(bufferedInputStream);
            UpdateInfo info = new UpdateInfo();
            try {
                info = info.parseJson(response);
                listener.onResult(info, isVersionLower(AdClickHandler.getVersionCode(), info.getVersionCode()));
            } catch (JSONException e) {
                Logger.log(e);
                listener.onResult(null, false);
            }
        } catch (MalformedURLException e) {
            Logger.log(e);
            listener.onResult(null, false);
        } catch (IOException e) {
            Logger.log(e);
            listener.onResult(null, false);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // Reads one byte per call; the BufferedInputStream passed in keeps these calls from going
        // to the connection for every byte.
        int i = is.read();
        while (i != -1) {
            bo.write(i);
            i = is.read();
        }
        return bo.toString();
    }

    private boolean isVersionLower(int currentVersionCode, int latestVersionCode) {
        // A strict comparison: installed 41 against published 42 gives true, while 42 against 42
        // gives false, so equal codes never offer an update.
        return currentVersionCode < latestVersionCode;
    }

    public interface UpdateCallback {
        /**
         * @param updateContent 返回新版本的内容
         * @param updateAvailable 是否需要更新
         */
        void onResult(UpdateInfo updateContent, boolean updateAvailable);
    }
}
