/*
 * Copies ViewActivity's views out of the inflated source view into the activity's fields when
 * constructed, and clears them again in unbind. Each lookup is required, so a layout that lacks
 * one of these ids fails here rather than later at first use. The one click handler goes to
 * showOrHide; unbind removes it and then lets the base binding clear the fields it set, the
 * reverse of the order used when binding.
 */
package com.ixvaro.xemtivi;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.jalmebex.base.BaseActivity_ViewBinding;
import com.solvelix.foopager.R;

/**
 * The super constructor binds the base fields first. This class then looks up ViewActivity's own
 * views, all required, and routes clicks on clickableView to showOrHide.
 */
public class ViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Stays set until unbind; null marks the bindings as cleared, so a second unbind throws instead
   * of running twice.
   */
  private ViewActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after target.clickableView has
   * been nulled.
   */
  private View clickableViewView;

  public ViewActivity_ViewBinding(final ViewActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a WebView; the quoted string names the field
    // in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.mLink1 = Utils.findRequiredViewAsType(source, R.id.link1, "field 'mLink1'", TextView.class);
    target.mLink2 = Utils.findRequiredViewAsType(source, R.id.link2, "field 'mLink2'", TextView.class);
    target.mLink3 = Utils.findRequiredViewAsType(source, R.id.link3, "field 'mLink3'", TextView.class);
    target.mReload = Utils.findRequiredView(source, R.id.reload, "field 'mReload'");
    target.mNextLink = Utils.findRequiredView(source, R.id.next_link, "field 'mNextLink'");
    view = Utils.findRequiredView(source, R.id.clickable_view, "field 'clickableView' and method 'showOrHide'");
    target.clickableView = view;
    clickableViewView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap toggles
    // showOrHide only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the final constructor parameter, not this.target, so the call does not depend on
        // the binding's own field.
        target.showOrHide(clicked);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so an unbind that fails part-way still counts as done.
    this.target = null;

    target.mWebView = null;
    target.videoView = null;
    target.mLink1 = null;
    target.mLink2 = null;
    target.mLink3 = null;
    target.mReload = null;
    target.mNextLink = null;
    target.clickableView = null;
    target.progressBar = null;

    // Removes the listener, which holds the activity, so the view no longer keeps the screen
    // alive.
    clickableViewView.setOnClickListener(null);
    clickableViewView = null;

    // The base fields are cleared last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
