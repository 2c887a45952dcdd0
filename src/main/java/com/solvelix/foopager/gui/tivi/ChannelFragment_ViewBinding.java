/*
 * Binds ChannelFragment's pager, switch label and switch container. It forwards page selections to
 * onPageSelected and debounced container clicks to OnClick. unbind clears the fields and detaches
 * both listeners, and it throws if called a second time.
 */
package com.solvelix.foopager.gui.tivi;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solvelix.foopager.R;
import com.jalmebex.widget.CustomViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChannelFragment_ViewBinding implements Unbinder {
    /**
     * Held so that unbind removes the same listener instance that was added.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ChannelFragment target;
    private View pagerView;
    private View switchView;

    public ChannelFragment_ViewBinding(final ChannelFragment target, View source) {
        this.target = target;

        // One lookup supplies both the mPager field and the view that the page listener is added
        // to.
        View view = Utils.findRequiredView(source, R.id.viewpager, "field 'mPager' and method 'onPageSelected'");

        target.mPager = Utils.castView(view, R.id.viewpager, "field 'mPager'",
                CustomViewPager.class);
        pagerView = view;
        // Only page selection is forwarded; the scroll callbacks do nothing.
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int p1) {

            }

            @Override
            public void onPageScrolled(int p1, float p2, int p3) {

            }

            @Override
            public void onPageSelected(int p1) {
                target.onPageSelected(p1);
            }

        };
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", TextView.class);
        // The click goes on the ll_switchBtn container rather than the switchBtn label, so a tap
        // anywhere on the container cycles the pages.
        view = Utils.findRequiredView(source, R.id.ll_switchBtn, "field 'll_switchBtn' and method 'OnClick'");

        target.ll_switchBtn = view;
        switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.OnClick(p1);
            }
        });
    }

    @Override
    public void unbind() {
        ChannelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPager = null;
        target.switchBtn = null;
        target.ll_switchBtn = null;
        ((ViewPager) pagerView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        pagerView = null;
        switchView.setOnClickListener(null);
        switchView = null;
    }
}
