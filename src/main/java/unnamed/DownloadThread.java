/*
 * Background thread that fetches one URL over HttpURLConnection and writes the body to a file
 * path, reporting through DownloadListener. run opens the connection and rejects a response
 * without a positive length, then hands the stream to saveStream. saveStream replaces any existing
 * file and reports cumulative progress after each chunk, then reports success. Any exception along
 * the way is logged and turned into onFailure, and once opened the connection is disconnected in
 * every path.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {
    private String url;
    private String filePath;

    private DownloadListener listener;

    /**
     * @param filePath 文件保存路径
     */
    public DownloadThread(String filePath, String url, DownloadListener listener) {
        this.url = url;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            URL downloadUrl = new URL(url);
            if (url.startsWith("https://")) {
                // Runs before the connection is opened, so whatever it configures is already in
                // place for this request.
                SslConfig.init();
            }
            connection = (HttpURLConnection) downloadUrl.openConnection();
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Keep-Alive", "header");
            BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            //获取文件大小
            int contentLength = connection.getContentLength();
            //如果文件大小不合法
            if (contentLength <= 0) {
                if (listener != null) listener.onFailure();
                return;
            }
            //有流的时候保存文件
            if (bufferedInputStream != null) {
                saveStream(contentLength, bufferedInputStream, filePath);
            }
        } catch (Exception e) {
            Logger.log(e);
            if (listener != null) listener.onFailure();
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The listener must be non-null once a download reaches this method, since it is called
     * without a check on every chunk.
     */
    private void saveStream(int contentLength, InputStream is, String fileName) throws IOException {
        byte[] data = new byte[2048];
        File file = new File(fileName);
        if (file.exists()) file.delete();
        FileOutputStream outputStream = new FileOutputStream(file);
        int len = -1;
        int sum = 0;
        // Each read fills up to 2048 bytes; for a 5000-byte body with full reads, onProgress sees
        // 2048, 4096 and then 5000.
        while ((len = is.read(data)) != -1) {
            outputStream.write(data, 0, len);
            sum += len;
            listener.onProgress(sum, contentLength);
        }
        listener.onSuccess();
        outputStream.flush();
        outputStream.close();
        is.close();
    }

    public interface DownloadListener {
        void onSuccess();

        void onProgress(long bytesRead, long contentLength);

        void onFailure();
    }
}
