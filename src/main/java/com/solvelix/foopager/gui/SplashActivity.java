/*
 * Holds the splash screen until it can open MainActivity. If RemoteConfig.load() returns a value,
 * it stops bus delivery and tries once after 1000 ms; otherwise it returns with the bus
 * registration untouched and onMessageEvent retries on each REFRESH it receives. navigateToMain
 * moves on only when DataDecoder.isReady() is true.
 */
package com.solvelix.foopager.gui;

import android.os.Bundle;
import android.os.Handler;

import com.solvelix.foopager.R;
import com.jalmebex.base.BaseActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.ActivityLauncher;
import unnamed.DataDecoder;
import unnamed.EventMessage;
import unnamed.EventType;
import unnamed.RemoteConfig;

public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        if (RemoteConfig.load() == null) {
            return;
        }
        EventBus.getDefault().unregister(this);

        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                navigateToMain();
            }
        }, 1000);
    }

    private void navigateToMain() {
        if (DataDecoder.isReady()) {
            ActivityLauncher.launch(MainActivity.class);
            finish();
            // overridePendingTransition must directly follow finish() for the slide to apply to
            // this exit.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event.type == EventType.REFRESH) {
            navigateToMain();
        }
    }
}
