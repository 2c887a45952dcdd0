/*
 * Binds MainActivity's pager and NavigationTabBar to R.id.pager and R.id.ntb_simple and fails fast
 * if either is missing. unbind nulls both fields, and unbinding twice throws because the target
 * reference is cleared first.
 */
package com.solvelix.foopager.gui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.foopager.R;

import devlight.io.library.ntb.NavigationTabBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.navigationTabBar = Utils.findRequiredViewAsType(source, R.id.ntb_simple, "field 'navigationTabBar'", NavigationTabBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.navigationTabBar = null;
  }
}
