package com.solvelix.foopager.data.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solvelix.foopager.R;

import butterknife.internal.Utils;

/**
 * ButterKnife binder for ItemLiveFootball.ViewHolder. The constructor finds each of the nine row
 * views by ID and stores it in the matching public holder field. unbind() nulls those fields and
 * drops the holder reference, so the holder's views can be released.
 */
public class ItemLiveFootball$ViewHolder_ViewBinding implements Unbinder {

  private ItemLiveFootball.ViewHolder target;

  public ItemLiveFootball$ViewHolder_ViewBinding(ItemLiveFootball.ViewHolder target, View view) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks the ID or the view has another type. The
    // quoted description names the field in that error, so layout IDs and these field types must
    // stay in step.
    target.onelogo = Utils.findRequiredViewAsType(view, R.id.onelogo, "field 'onelogo'", ImageView.class);
    target.onename = Utils.findRequiredViewAsType(view, R.id.onename, "field 'onename'", TextView.class);
    target.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
    target.tourname = Utils.findRequiredViewAsType(view, R.id.tourname, "field 'tourname'", TextView.class);
    target.twologo = Utils.findRequiredViewAsType(view, R.id.twologo, "field 'twologo'", ImageView.class);
    target.tv_club_one_goals = Utils.findRequiredViewAsType(view, R.id.tv_club_one_goals, "field 'tv_club_one_goals'", TextView.class);
    target.tv_club_two_goals = Utils.findRequiredViewAsType(view, R.id.tv_club_two_goals, "field 'tv_club_two_goals'", TextView.class);
    target.twoname = Utils.findRequiredViewAsType(view, R.id.twoname, "field 'twoname'", TextView.class);
    target.btn_live = Utils.findRequiredViewAsType(view, R.id.btn_live, "field 'btn_live'", Button.class);
  }

  @Override
  public void unbind() {
    ItemLiveFootball.ViewHolder target = this.target;
    // A second unbind() throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onelogo = null;
    target.onename = null;
    target.time = null;
    target.tourname = null;
    target.twologo = null;
    target.tv_club_one_goals = null;
    target.tv_club_two_goals = null;
    target.twoname = null;
    target.btn_live = null;
  }
}
