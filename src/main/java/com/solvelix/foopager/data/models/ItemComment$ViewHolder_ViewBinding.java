/*
 * Attaches the three text views of a comment row to ItemComment.ViewHolder fields and detaches
 * them again. ButterKnife.bind in the holder's constructor reaches this class, and unbind may be
 * called only once.
 */
package com.solvelix.foopager.data.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solvelix.foopager.R;

import butterknife.internal.Utils;

public class ItemComment$ViewHolder_ViewBinding implements Unbinder {
  private ItemComment.ViewHolder target;

  public ItemComment$ViewHolder_ViewBinding(ItemComment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from the row or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'date'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'comment'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemComment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.comment = null;
  }
}
