/*
 * Hosts the main screen: a view pager driven by a NavigationTabBar. Fixtures and tables pages are
 * always present, and live, news and highlights pages are added when AppConfig.liveEnabled is set.
 * setupTabs builds pages and bar entries from the same flag in the same order, and a REFRESH event
 * rebuilds both. initContent also starts setting work through SettingService and, when settings
 * are not yet synced, waits on SettingObservable before starting a sync. Back presses go first to
 * DataDecoder.handleBackPress and otherwise need a second press within 2000 ms to exit.
 */
package com.solvelix.foopager.gui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.solvelix.foopager.R;
import com.jalmebex.base.BaseActivity;
import com.jalmebex.rest.SettingService;
import com.jalmebex.tivimodule.FragmentHL;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.DataDecoder;
import unnamed.DeviceUtils;
import unnamed.EventMessage;
import unnamed.EventType;
import unnamed.NewsFragment;
import unnamed.SettingObservable;
import unnamed.ToastUtils;

public class MainActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.ntb_simple)
    NavigationTabBar navigationTabBar;

    /**
     * This starts at construction time, so a back press within 2000 ms of the activity being
     * created exits at once.
     */
    private long lastBackPressTime = System.currentTimeMillis();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setupTabs();
        DataDecoder.showAd(this, R.drawable.ad_image, 6 * 1000, false, false);

        if (!DeviceUtils.isSettingSynced()) {
            //add listen setting exist
            SettingObservable.get().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Boolean>) result -> {
                if (result) {
                    SettingService.startSettingSync(this);
                }
            });
        }
        // This runs on every initContent whether or not a sync was needed; onDestroy makes the
        // matching call with 1.
        SettingService.startSetting(AppContext.get(), 0);
    }

    private void setupTabs() {
        FragmentPagerItems.Creator pages = FragmentPagerItems.with(this);
        // The first title is given as a resource id; the first tab model reads the same id
        // with getString, so keep the two in step.
        pages.add(R.string.title_tab_fixtures, FixturesFragment.class).add(R.string.title_tab_tables, TablesFragment.class);
        // The result is 2 pages when the flag is off and 5 when it is on; the models block below
        // checks the same flag so the bar has one entry per page.
        if (AppConfig.liveEnabled) {
            pages.add(R.string.title_tab_live, LiveFragment.class).add(R.string.title_tab_news, NewsFragment.class).add(R.string.title_tab_highlights, FragmentHL.class);
        }
        pager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages.create()));

        ArrayList<NavigationTabBar.Model> models = new ArrayList<NavigationTabBar.Model>() {
            {
                add(new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_menu_fixture),
                        Color.parseColor("#FFFCF7C5"))
                        .title(getString(R.string.title_tab_fixtures))
                        .build());

                add(new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_menu_table),
                        Color.parseColor("#FFFCF7C5"))
                        .title(getString(R.string.title_tab_tables))
                        .build());

                if (AppConfig.liveEnabled) {
                    add(new NavigationTabBar.Model.Builder(
                            getResources().getDrawable(R.drawable.ic_menu_live),
                            Color.parseColor("#FFFCF7C5"))
                            .title(getString(R.string.title_tab_live))
                            .build());

                    add(new NavigationTabBar.Model.Builder(
                            getResources().getDrawable(R.drawable.ic_menu_news),
                            Color.parseColor("#FFFCF7C5"))
                            .title(getString(R.string.title_tab_news)).build());

                    add(new NavigationTabBar.Model.Builder(
                            getResources().getDrawable(R.drawable.ic_menu_highlight),
                            Color.parseColor("#FFFCF7C5"))
                            .title(getString(R.string.title_tab_highlights))
                            .build());
                }
            }
        };
        navigationTabBar.setModels(models);
        navigationTabBar.setViewPager(pager);
        // A limit of 4 keeps every other page alive when there are 5 pages, so switching tabs does
        // not recreate them.
        pager.setOffscreenPageLimit(4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * POST mode runs this on the thread that posted the event, so a REFRESH must come from the
     * main thread because setupTabs changes views. It re-reads AppConfig.liveEnabled, so tabs can
     * appear or disappear.
     */
    @Subscriber(mode = ThreadMode.POST)
    public void onMessageEvent(EventMessage event) {
        if (event.type == EventType.REFRESH) {
            setupTabs();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        DataDecoder.showAd(this, R.drawable.ad_image, R.color.ad_background);
    }

    @Override
    public void onBackPressed() {
        if (DataDecoder.handleBackPress(this)) {
            return;
        }
        // Example: a press at t=0 shows the toast; a press at t=1500 finds 0+2000 > 1500 and
        // finishes; a press at t=2500 shows the toast again instead.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finish();
        } else {
            ToastUtils.show("Ấn phím back một lần nữa để đóng ứng dụng!");
        }
        // The time is updated on both branches, so each toast restarts the 2000 ms window.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        SettingService.startSetting(AppContext.get(), 1);
        super.onDestroy();
    }
}
