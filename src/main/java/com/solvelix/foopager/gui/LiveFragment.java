package com.solvelix.foopager.gui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.solvelix.foopager.R;
import com.solvelix.foopager.gui.tivi.ChannelFragment;
import com.jalmebex.base.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import unnamed.LiveFootballFragment;
import unnamed.PagerItem;
import unnamed.PagerItems;
import unnamed.PagerItemsAdapter;

public class LiveFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live;
    }

    /**
     * Two pages in a fixed order: index 0 is the channel list, index 1 the live football list. Tab
     * titles are literal strings, not resources.
     */
    @Override
    protected void initViews(View contentView, Bundle bundle) {
        //init content state here
        PagerItems pages = new PagerItems(activity.get());
        pages.add(PagerItem.of("Live TV", ChannelFragment.class));
        pages.add(PagerItem.of("Live Bóng đá", LiveFootballFragment.class));
        PagerItemsAdapter adapter = new PagerItemsAdapter(getChildFragmentManager(), pages);

        viewPager.setAdapter(adapter);
        // Called after setAdapter, since the tab strip builds its tabs from the pager's adapter.
        viewPagerTab.setViewPager(viewPager);
    }
}
