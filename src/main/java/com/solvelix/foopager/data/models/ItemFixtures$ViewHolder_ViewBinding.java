/*
 * Connects the six views of a fixture row to ItemFixtures.ViewHolder fields and clears them on
 * unbind. The views are two logos, two club names, the time and the tournament name.
 */
package com.solvelix.foopager.data.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solvelix.foopager.R;

import butterknife.internal.Utils;

public class ItemFixtures$ViewHolder_ViewBinding implements Unbinder {
  private ItemFixtures.ViewHolder target;

  public ItemFixtures$ViewHolder_ViewBinding(ItemFixtures.ViewHolder target, View source) {
    this.target = target;

    // The logos are looked up as ImageView and the other four as TextView. A missing id or a wrong
    // type stops the constructor with an IllegalStateException naming the field.
    target.onelogo = Utils.findRequiredViewAsType(source, R.id.iv_one_logo, "field 'onelogo'", ImageView.class);
    target.onename = Utils.findRequiredViewAsType(source, R.id.tv_one_name, "field 'onename'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.tourname = Utils.findRequiredViewAsType(source, R.id.tv_tour_name, "field 'tourname'", TextView.class);
    target.twologo = Utils.findRequiredViewAsType(source, R.id.iv_two_logo, "field 'twologo'", ImageView.class);
    target.twoname = Utils.findRequiredViewAsType(source, R.id.tv_two_name, "field 'twoname'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemFixtures.ViewHolder target = this.target;
    // The target is nulled before the fields, so a second unbind throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onelogo = null;
    target.onename = null;
    target.time = null;
    target.tourname = null;
    target.twologo = null;
    target.twoname = null;
  }
}
