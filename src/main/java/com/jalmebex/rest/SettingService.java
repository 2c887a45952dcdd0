/*
 * Sends app events to the settings address and refreshes the remote config. startSetting only
 * queues an intent: the IntentService handles queued intents one at a time on its own worker
 * thread and makes a blocking request there. startSettingSync does not go through the service; it
 * loads the config on an RxJava io thread and does its follow-up work on the main thread.
 */
package com.jalmebex.rest;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.simple.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppContext;
import unnamed.ConfigLoader;
import unnamed.DeviceUtils;
import unnamed.EventMessage;
import unnamed.EventType;
import unnamed.HttpRequest;
import unnamed.Logger;
import unnamed.RemoteConfig;
import unnamed.UpdateChecker;

/**
 * The settings service. {@link #startSetting} reports an app event code (0 open, 1 close,
 * 7 player closed) to the settings endpoint from the service's worker thread.
 * {@link #startSettingSync} reloads the config, marks the settings synced, sends REFRESH and then
 * runs the update check with the config's update address.
 */
public class SettingService extends IntentService {

    public SettingService() {
        // The name is given to the service's worker thread.
        super("SettingService");
    }

    public static void startSetting(Context ctx, int code) {
        ctx.startService(new Intent(ctx, SettingService.class).putExtra("code", code));
    }

    public static void startSettingSync(Context ctx) {
        // A failed load is only logged, so neither REFRESH nor the update check happens then.
        ConfigLoader.load().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    DeviceUtils.setSettingSynced();
                    EventBus.getDefault().post(new EventMessage(EventType.REFRESH));
                    RemoteConfig.Update update = RemoteConfig.load().update;
                    // The check runs only when the config has an update section with a non-empty
                    // address.
                    if (update != null && !TextUtils.isEmpty(update.url)) {
                        new UpdateChecker.Builder(ctx).setUrl(update.url).setCheckInterval(update.interval).setShowToast(false).build().checkUpdate();
                    }
                }, Logger::log);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        RemoteConfig config = RemoteConfig.load();
        // Nothing is sent without a loaded config or a settings address.
        if (intent == null || config == null || TextUtils.isEmpty(config.settings.url)) return;
        try {
            // Blocking is fine on the worker thread; the response text is discarded, and a failure
            // is logged without a retry.
            HttpRequest.get(config.settings.url)
                    .addParam("device", DeviceUtils.getDeviceId(true))
                    .addParam("package", AppContext.get().getPackageName())
                    .addParam("event", String.valueOf(intent.getIntExtra("code", 0)))
                    .build().asText().blockingFirst();
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}
