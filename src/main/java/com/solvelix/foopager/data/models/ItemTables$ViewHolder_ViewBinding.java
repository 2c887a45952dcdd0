/*
 * Binds the eleven views of a standings row to ItemTables.ViewHolder fields, and unbind clears
 * them all. The views are ten AutofitTextView cells and one club-logo ImageView.
 */
package com.solvelix.foopager.data.models;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.solvelix.foopager.R;

import me.grantland.widget.AutofitTextView;

import butterknife.internal.Utils;

public class ItemTables$ViewHolder_ViewBinding implements Unbinder {
  private ItemTables.ViewHolder target;

  /**
   * ButterKnife.bind in the holder constructor reaches this constructor. target is stored first so
   * that unbind can later find the holder.
   */
  public ItemTables$ViewHolder_ViewBinding(ItemTables.ViewHolder target, View source) {
    this.target = target;

    // Every cell is requested as an AutofitTextView. A layout that declares a plain TextView for
    // one of these ids fails here with an IllegalStateException naming that field.
    target.tv_stt = Utils.findRequiredViewAsType(source, R.id.tv_stt, "field 'tv_stt'", AutofitTextView.class);
    target.tv_name_club = Utils.findRequiredViewAsType(source, R.id.tv_name_club, "field 'tv_name_club'", AutofitTextView.class);
    target.tv_number_match = Utils.findRequiredViewAsType(source, R.id.tv_number_match, "field 'tv_number_match'", AutofitTextView.class);
    target.tv_won = Utils.findRequiredViewAsType(source, R.id.tv_won, "field 'tv_won'", AutofitTextView.class);
    target.tv_drawn = Utils.findRequiredViewAsType(source, R.id.tv_drawn, "field 'tv_drawn'", AutofitTextView.class);
    target.tv_lost = Utils.findRequiredViewAsType(source, R.id.tv_lost, "field 'tv_lost'", AutofitTextView.class);
    target.tv_goals_for = Utils.findRequiredViewAsType(source, R.id.tv_goals_for, "field 'tv_goals_for'", AutofitTextView.class);
    target.tv_goals_against = Utils.findRequiredViewAsType(source, R.id.tv_goals_against, "field 'tv_goals_against'", AutofitTextView.class);
    target.tv_goals_different = Utils.findRequiredViewAsType(source, R.id.tv_goals_different, "field 'tv_goals_different'", AutofitTextView.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", AutofitTextView.class);
    // The logo is the only ImageView. Its id, iv_logo_club, differs from the field name
    // img_logo_club, and only the field name appears in the error message.
    target.img_logo_club = Utils.findRequiredViewAsType(source, R.id.iv_logo_club, "field 'img_logo_club'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemTables.ViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_stt = null;
    target.tv_name_club = null;
    target.tv_number_match = null;
    target.tv_won = null;
    target.tv_drawn = null;
    target.tv_lost = null;
    target.tv_goals_for = null;
    target.tv_goals_against = null;
    target.tv_goals_different = null;
    target.tv_points = null;
    target.img_logo_club = null;
  }
}
