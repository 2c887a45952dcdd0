/*
 * Builds a pager of channel-source pages from a comma-separated id list in the remote
 * configuration, adding one page per recognised id in list order. The chosen page index is saved
 * in LocalStorage under "nguon" and restored when the views are set up. It is also shown one-based
 * on the switch button, which steps through the pages in a loop. Page changes reach
 * onPageSelected, and clicks reach OnClick, through the generated binding.
 */
package com.solvelix.foopager.gui.tivi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.solvelix.foopager.R;
import com.jalmebex.base.AbsChanelFragment;
import com.jalmebex.base.BaseFragment;
import com.jalmebex.widget.CustomViewPager;

import unnamed.ChannelListFragment;
import unnamed.DirectSportsFragment;
import unnamed.FootballLiveFragment;
import unnamed.FragmentListPagerAdapter;
import unnamed.JsonChannelFragment;
import unnamed.LiveChannelFragment;
import unnamed.LocalStorage;
import unnamed.MultiSourceFragment;
import unnamed.RemoteConfig;
import unnamed.StreamChannelFragment;
import unnamed.TvChannelFragment;
import unnamed.TvLinkFragment;
import unnamed.VmtChannelFragment;

public class ChannelFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    CustomViewPager mPager;
    @BindView(R.id.switchBtn)
    TextView switchBtn;
    @BindView(R.id.ll_switchBtn)
    View ll_switchBtn;
    private FragmentListPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Uses the child fragment manager so that the pages belong to this fragment.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        // Each id in the configured comma-separated list adds one source page
        String[] sourceIds = RemoteConfig.load().app.channelOrder.split(",");
        for (String sourceId : sourceIds) {
            if (sourceId.equals("1")) {
                pagerAdapter.addFragment(TvChannelFragment.newInstance(), null);
                continue;
            }
            if (sourceId.equals("2")) {
                pagerAdapter.addFragment(ChannelListFragment.newInstance(), null);
                continue;
            }
            if (sourceId.equals("3")) {
                pagerAdapter.addFragment(FootballLiveFragment.newInstance(), null);
                continue;
            }
            if (sourceId.equals("4")) {
                pagerAdapter.addFragment(LiveChannelFragment.newInstance(), null);
                continue;
            }
            if (sourceId.equals("5")) {
                pagerAdapter.addFragment(StreamChannelFragment.newInstance(), null);
                continue;
            }
            if (sourceId.equals("6")) {
                pagerAdapter.addFragment(TvLinkFragment.newInstance(), null);
                continue;
            }
            if (sourceId.equals("7")) {
                pagerAdapter.addFragment(MultiSourceFragment.newInstance(), null);
                continue;
            }
            if (sourceId.equals("8")) {
                pagerAdapter.addFragment(DirectSportsFragment.newInstance(), null);
                continue;
            }
            if (sourceId.equals("9")) {
                pagerAdapter.addFragment(VmtChannelFragment.newInstance(), null);
                continue;
            }
            if (sourceId.equals("10")) {
                pagerAdapter.addFragment(JsonChannelFragment.newInstance(), null);
                continue;
            }
        }
        // Only the first page receives the refresh-on-resume setting, and only when it is an
        // AbsChanelFragment.
        if (pagerAdapter.getCount() > 0 && (pagerAdapter.getFragment(0) instanceof AbsChanelFragment)) {
            AbsChanelFragment fragment = (AbsChanelFragment) pagerAdapter.getFragment(0);
            fragment.setRefreshOnResume(RemoteConfig.load().app.refreshOnResume);
        }
        // A limit equal to the page count keeps every page alive instead of recreating pages on
        // swipes.
        mPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mPager.setAdapter(pagerAdapter);
        // With zero or one page there is nothing to switch to, so the switch control is hidden.
        if (pagerAdapter.getCount() <= 1)
            ll_switchBtn.setVisibility(View.GONE);
        // Reopens the page saved by onPageSelected, defaulting to the first page.
        mPager.setCurrentItem(LocalStorage.get().getInt("nguon", 0));
        switchBtn.setText("" + ((LocalStorage.get().getInt("nguon", 0)) + 1));
    }

    @OnPageChange
    public void onPageSelected(int pos) {
        // Saving on every selection lets the next setup restore it. The label shows pos + 1, so
        // page 0 reads "1".
        LocalStorage.get().putInt("nguon", pos);
        switchBtn.setText("" + ((LocalStorage.get().getInt("nguon", 0)) + 1));
    }

    @OnClick
    public void OnClick(View view) {
        // Advances one page and wraps around: with 3 pages, index 2 goes to (2 + 1) % 3 = 0. The
        // count check avoids a modulo by zero when no ids matched.
        if (pagerAdapter.getCount() > 0)
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % pagerAdapter.getCount(), true);
    }

    @Override
    protected int getSearchMode() {
        return 1;
    }
}
