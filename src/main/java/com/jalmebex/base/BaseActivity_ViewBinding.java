package com.jalmebex.base;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import unnamed.ResourceIds;
import unnamed.ViewFinder;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // Without an explicit source view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // adView is optional, so layouts without that id are accepted here.
    target.adView = ViewFinder.findOptionalViewAsType(source, ResourceIds.id.adView, "field 'adView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
  }
}
