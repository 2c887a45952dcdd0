/*
 * Checks a remote URL for a newer app version and, when one is found, shows an update dialog on
 * the main thread. The dialog either opens the store or downloads the package through
 * DownLoadService while showing a progress dialog. Builder fills a single instance, and
 * checkUpdate tests the network, the URL and the check interval before starting UpdateCheckThread
 * with updateListener. updateListener runs on that worker thread, drops ignored versions, records
 * the offer time and then posts the dialog. Download progress, completion and failure come from
 * the service's listener and go as messages 1000, 1001 and 1002 to a Handler, which updates the
 * dialog, launches the installer or reports the failure.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jalmebex.update.net.DownLoadService;

import java.io.File;

public class UpdateChecker {
    private Context context;
    private String url;
    /**
     * Milliseconds to wait after the last offered update before checking again; 0 unless set.
     */
    private long checkInterval;
    private String noUpdateMessage;
    private UpdateCheckThread.UpdateCallback callback;
    private int notificationIcon;
    private boolean forceUpdate;

    private boolean showToast = true;

    private DownLoadService downloadService;
    /**
     * Last percentage reported by the download, which is handed to the service when the user moves
     * the download to the background.
     */
    private int progress;
    /**
     * Created when a download starts; the download listener uses it to pass messages to the main
     * thread.
     */
    private Handler handler;

    private UpdateCheckThread.UpdateCallback updateListener = new UpdateCheckThread.UpdateCallback() {
        @Override
        public void onResult(final UpdateInfo info, boolean updateAvailable) {
            // UpdateCheckThread also reports every error as (null, false), so a failed check shows
            // this same message when showToast is on.
            if (!updateAvailable) {
                if (showToast) {
                    ToastUtils.show(TextUtils.isEmpty(noUpdateMessage) ? context.getString(R.string.update_lib_default_toast) : noUpdateMessage);
                }
                return;
            }
            // A version the user chose to ignore is skipped without any message unless the update
            // is forced.
            if (!forceUpdate && info.getVersionCode() == LocalStorage.get().getInt("ignore")) {
                return;
            }
            // Saved only once an update is actually offered, so checks that find nothing leave the
            // time unchanged and do not start the interval.
            UpdatePrefs.saveLastUpdateTime(context, System.currentTimeMillis());
            if (callback != null) {
                callback.onResult(info, updateAvailable);
            }
            if (info != null) {
                // The result arrives on the check thread, so the dialog is built on the main
                // looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Each '#' in the release notes becomes a line break, because the replacement
                    // "\\\n" is an escaped newline; for example "Fix A#Fix B" shows as two lines.
                    AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(context)
                            .setContent(context.getString(R.string.update_lib_version_code) + info.getVersionName() + "\n" + context.getString(R.string.update_lib_update_content) + "\n" + info.getContent().replaceAll("#", "\\\n"))
                            .setNegativeText(R.string.cancel)
                            .setPositiveText(R.string.download)
                            .onPositive((click, which) -> {
                                // A store release opens the store page for this package instead of
                                // downloading the file.
                                if (info.isFromStore()) {
                                    AppUtils.openStore(context.getPackageName(), true);
                                    return;
                                }
                                // Binding is asynchronous: the download starts only in
                                // onServiceConnected, and handler is assigned further down in this
                                // same click callback before that connection callback is delivered
                                // on the main thread.
                                context.bindService(new Intent(context, DownLoadService.class), new ServiceConnection() {
                                    @Override
                                    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                                        downloadService = ((DownLoadService.DownloadBinder) iBinder).getService();
                                        downloadService.setDownloadListener(new DownloadThread.DownloadListener() {
                                            @Override
                                            public void onSuccess() {
                                                handler.sendEmptyMessage(1001);
                                            }

                                            @Override
                                            public void onProgress(long bytesRead, long contentLength) {
                                                // Computed in long before the cast, so large files
                                                // do not overflow. The floor of 1 keeps the bar
                                                // moving from the first chunk; for example, 2048 of
                                                // 500000 bytes gives 0, which is raised to 1.
                                                progress = (int) (bytesRead * 100 / contentLength);
                                                if (progress < 1) progress = 1;
                                                Message message = handler.obtainMessage();
                                                message.what = 1000;
                                                message.arg1 = progress;
                                                Bundle bundle = new Bundle();
                                                bundle.putLong("bytesRead", bytesRead);
                                                bundle.putLong("contentLength", contentLength);
                                                message.setData(bundle);
                                                message.sendToTarget();
                                            }

                                            @Override
                                            public void onFailure() {
                                                handler.sendEmptyMessage(1002);
                                            }
                                        });
                                        downloadService.startDownload(info.getUrl());
                                        downloadService.setNotificationIcon(notificationIcon);
                                    }

                                    @Override
                                    public void onServiceDisconnected(ComponentName componentName) {
                                        downloadService = null;
                                    }
                                }, Context.BIND_AUTO_CREATE);
                                AlertDialogBuilder progressDialog = new AlertDialogBuilder.Builder(context)
                                        .setProgressStyle(false, 0, true)
                                        .setNegativeText(R.string.stop)
                                        .setPositiveText(R.string.background)
                                        .onNegative((click1, which1) -> {
                                            // The field is checked because the user may press Stop
                                            // before the service has connected.
                                            if (downloadService != null) downloadService.cancelDownload();
                                            ToastUtils.show(R.string.update_lib_download_cancel);
                                        })
                                        .onPositive((click1, which1) -> {
                                            if (downloadService != null) downloadService.setRunInBackground(true);
                                            if (downloadService != null) downloadService.setCurrentProgress(progress);
                                            ToastUtils.show(R.string.update_lib_download_in_background);
                                        })
                                        .show();
                                click.setContent("Done");
                                // No Looper argument is given, so it binds to the looper of the
                                // current thread, which here is the main thread running the click.
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        switch (msg.what) {
                                            case 1000:
                                                progressDialog.setProgress(msg.arg1);
                                                break;
                                            case 1001:
                                                // Opens the installer on the file path that AppUtils
                                                // derives from the same URL the download was started
                                                // with.
                                                AppContext.get().startActivity(AppUtils.getInstallIntent(new File(AppUtils.getFilePath(info.getUrl()))));
                                                ToastUtils.show(R.string.update_lib_download_finish);
                                                progressDialog.dismiss();
                                                break;
                                            case 1002:
                                                ToastUtils.show(R.string.update_lib_download_failed);
                                                // A failed download ends the app only when the
                                                // installed version is below minSupport; for
                                                // example, installed 38 with minSupport 40 exits.
                                                // When minSupport is missing from the JSON it is 0.
                                                if (AdClickHandler.getVersionCode() < info.getMinSupport()) {
                                                    AdClickHandler.forceExit();
                                                }
                                                break;
                                        }

                                    }
                                };
                            });
                    // A forced update offers no way to ignore the version.
                    if (!forceUpdate) {
                        builder.setCheckBoxPrompt(R.string.ignore_this_version, false, (click, checked) -> {
                            if (checked) {
                                // The stored code is compared with later results in the ignore
                                // check near the top of this callback.
                                LocalStorage.get().putInt("ignore", info.getVersionCode());
                            } else {
                                LocalStorage.get().remove("ignore");
                            }
                        });
                    }
                    builder.show();
                });
            }
        }
    };

    /**
     * Private, so instances come only from Builder.
     */
    private UpdateChecker() {
    }

    public static class Builder {
        /**
         * Every setter writes straight into this one instance, so build returns it unchanged and
         * later setter calls still affect it.
         */
        private UpdateChecker updater;

        public Builder(Context context) {
            updater = new UpdateChecker();
            updater.context = context;
        }

        public Builder setUrl(String url) {
            updater.url = url;
            return this;
        }

        public Builder setCheckInterval(long interval) {
            updater.checkInterval = interval;
            return this;
        }

        public Builder setNotificationIcon(int resId) {
            updater.notificationIcon = resId;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            updater.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setShowToast(boolean show) {
            updater.showToast = show;
            return this;
        }

        public UpdateChecker build() {
            return updater;
        }
    }

    public void checkUpdate() {
        // The network check comes first and is the only test that shows a message; an empty URL or
        // a recent offer returns without one.
        if (!DeviceUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.update_lib_network_not_available);
            return;
        }
        if (TextUtils.isEmpty(this.url)) return;
        if (isWithinInterval(this.checkInterval)) return;
        new UpdateCheckThread(url, updateListener).start();
    }

    private boolean isWithinInterval(long checkInterval) {
        long lastUpdateTime = UpdatePrefs.getLastUpdateTime(this.context);
        // True when the last offer is no older than checkInterval ms; for example, with a one-day
        // interval of 86400000 and an offer one hour ago, the check is skipped. When nothing has
        // been saved, the stored time is 0, so the elapsed time is large and the check runs.
        return System.currentTimeMillis() - lastUpdateTime <= checkInterval;
    }

}
