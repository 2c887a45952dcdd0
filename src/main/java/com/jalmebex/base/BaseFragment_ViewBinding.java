package com.jalmebex.base;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import unnamed.ResourceIds;
import unnamed.ViewFinder;

/**
 * Binds only the optional adView. A second unbind throws, and the target is dropped before its
 * field is cleared.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.adView = ViewFinder.findOptionalViewAsType(source, ResourceIds.id.adView, "field 'adView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
  }
}
