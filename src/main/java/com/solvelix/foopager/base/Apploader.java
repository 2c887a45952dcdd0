package com.solvelix.foopager.base;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.onesignal.OneSignal;

import unnamed.ConfigLoader;

/**
 * Application class that prepares multidex, then in onCreate starts OneSignal notifications and
 * hands ConfigLoader two remote JSON locations. On low memory it asks the runtime for a garbage
 * collection.
 */
public class Apploader extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        // The first URL contains getPackageName(), so each package reads its own config.json under
        // the same base path.
        ConfigLoader.init(this, "https://assets.example/test/dev3/app/src/main/assets/"+getPackageName()+"/config.json", "https://assets.example/test/dev3/app/src/main/assets/data.json");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();

        Runtime.getRuntime().gc();
    }
}
