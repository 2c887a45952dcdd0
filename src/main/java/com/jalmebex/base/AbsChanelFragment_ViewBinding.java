/*
 * Adds to the base fragment binding a debounced click listener on the empty-text view that calls
 * the fragment's OnClick, and removes it on unbind before the base fields are cleared.
 */
package com.jalmebex.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.foopager.R;

public class AbsChanelFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Separate from the base binding's target; nulling it on the first unbind makes a second call
   * throw.
   */
  private AbsChanelFragment target;

  private View emptyTextView;

  public AbsChanelFragment_ViewBinding(final AbsChanelFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.empty_text, "method 'OnClick'");
    emptyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    emptyTextView.setOnClickListener(null);
    emptyTextView = null;

    super.unbind();
  }
}
