package com.jalmebex.update.net;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.solvelix.foopager.R;

import java.io.File;
import java.util.concurrent.CancellationException;

import unnamed.AppUtils;
import unnamed.DownloadThread;

/**
 * Downloads the update file of a URL with {@link DownloadThread} to {@link AppUtils#getFilePath}.
 * The bound client hears the progress through its listener; once sent to the background the
 * download also shows its progress (or its failure) in a notification.
 */
public class DownLoadService extends Service {

    private static final int NOTIFICATION_ID = 1024;

    private final DownloadBinder binder = new DownloadBinder();
    private DownloadThread.DownloadListener listener;
    private int notificationIcon;
    private volatile boolean runInBackground;
    private volatile boolean cancelled;
    private int currentProgress;

    public class DownloadBinder extends Binder {
        public DownLoadService getService() {
            return DownLoadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setDownloadListener(DownloadThread.DownloadListener listener) {
        this.listener = listener;
    }

    public void setNotificationIcon(int resId) {
        this.notificationIcon = resId;
    }

    public void setRunInBackground(boolean runInBackground) {
        this.runInBackground = runInBackground;
    }

    /** The progress (percent) reached when the download was sent to the background. */
    public void setCurrentProgress(int progress) {
        this.currentProgress = progress;
        if (runInBackground) notifyProgress(progress);
    }

    public void startDownload(final String url) {
        cancelled = false;
        final String filePath = AppUtils.getFilePath(url);
        new DownloadThread(filePath, url, new DownloadThread.DownloadListener() {
            @Override
            public void onSuccess() {
                // The client starts the install intent; the progress notification has done its job.
                manager().cancel(NOTIFICATION_ID);
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onProgress(long bytesRead, long contentLength) {
                // Thrown out of the read loop: DownloadThread stops and reports a failure.
                if (cancelled) throw new CancellationException("download cancelled");
                int progress = (int) (bytesRead * 100 / contentLength);
                if (runInBackground && progress != currentProgress) {
                    currentProgress = progress;
                    notifyProgress(progress);
                }
                if (listener != null) listener.onProgress(bytesRead, contentLength);
            }

            @Override
            public void onFailure() {
                if (cancelled) {
                    new File(filePath).delete();
                    return;
                }
                if (runInBackground) {
                    manager().notify(NOTIFICATION_ID, notificationBuilder().setContentText(getString(R.string.update_lib_download_failed)).setAutoCancel(true).build());
                }
                if (listener != null) listener.onFailure();
            }
        }).start();
    }

    /** Stops the running download; its part file is deleted and nothing more is reported. */
    public void cancelDownload() {
        cancelled = true;
        manager().cancel(NOTIFICATION_ID);
    }

    private NotificationCompat.Builder notificationBuilder() {
        return new NotificationCompat.Builder(this)
                .setSmallIcon(notificationIcon != 0 ? notificationIcon : R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name));
    }

    private void notifyProgress(int progress) {
        manager().notify(NOTIFICATION_ID, notificationBuilder()
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true)
                .build());
    }

    private NotificationManager manager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
