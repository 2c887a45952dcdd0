/*
 * Links the five views of a news row, one image and four text views, to ItemNews.ViewHolder
 * fields. unbind drops those references once and throws if it is called again.
 */
package com.solvelix.foopager.data.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solvelix.foopager.R;

import butterknife.internal.Utils;

public class ItemNews$ViewHolder_ViewBinding implements Unbinder {
  private ItemNews.ViewHolder target;

  public ItemNews$ViewHolder_ViewBinding(ItemNews.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_news_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    // The tv_views text view goes into the field named view, which is separate from the holder's
    // root itemView.
    target.view = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'view'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'comment'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local variable lets its fields be cleared after this.target has been
    // reset.
    ItemNews.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.date = null;
    target.view = null;
    target.comment = null;
  }
}
