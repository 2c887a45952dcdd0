package com.jalmebex.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.simple.eventbus.EventBus;

import unnamed.AdsManager;
import unnamed.RemoteConfig;

/**
 * Base for the app's screens: sets the layout, binds its views, registers with the event bus,
 * lets the screen build its player and content, then puts the banner into adView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ViewGroup adView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initPlayer(savedInstanceState);
        initContent(savedInstanceState);
        setupAdView();
    }

    /** Player screens set up their player here. */
    protected void initPlayer(Bundle savedInstanceState) {
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    /** A layout without adView shows no banner. */
    protected void setupAdView() {
        if (adView != null) {
            AdsManager.showBanner(adView, RemoteConfig.load().ads.banner.unitId, false);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
