/*
 * Builds a two-page pager inside a fragment, with ChannelFragment and LiveFootballFragment as
 * pages and a SmartTabLayout strip over them.
 */
package com.solvelix.foopager.gui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.solvelix.foopager.R;
import com.solvelix.foopager.gui.tivi.ChannelFragment;
import com.jalmebex.base.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import unnamed.LiveFootballFragment;

public class LiveFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initViews(View contentView, Bundle bundle) {
        //init content state here
        FragmentPagerItems pages = new FragmentPagerItems(activity.get());
        pages.add(FragmentPagerItem.of("Live TV", ChannelFragment.class));
        pages.add(FragmentPagerItem.of("Live Bóng đá", LiveFootballFragment.class));
        // The child fragment manager is needed because these pages live inside this fragment
        // rather than directly in the activity.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);

        viewPager.setAdapter(adapter);
        // setViewPager reads the pager's adapter to build the tabs, so it must come after
        // setAdapter.
        viewPagerTab.setViewPager(viewPager);
    }
}
