/*
 * Binds PlayActivity's player view, ad container, menu container, menu button and a text view from
 * the inflated tree, and wires the menu button to the activity's OnClick. The base constructor
 * runs first and binds the base fields. unbind clears this class's fields and listener, then
 * delegates to the base unbind.
 */
package com.jalmebex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.jalmebex.base.BaseActivity_ViewBinding;
import com.solvelix.foopager.R;

public class PlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlayActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are nulled.
   */
  private View exoVideoMenuView;

  public PlayActivity_ViewBinding(PlayActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", SimpleExoPlayerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
    target.menuview = Utils.findRequiredViewAsType(source, R.id.menuview, "field 'menuview'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.exo_video_menu, "field 'exo_video_menu' and method 'OnClick'");
    target.exo_video_menu = Utils.castView(view, R.id.exo_video_menu, "field 'exo_video_menu'", ImageButton.class);
    exoVideoMenuView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.dangxem = Utils.findRequiredViewAsType(source, R.id.dangxem, "field 'dangxem'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.adView = null;
    target.menuview = null;
    target.exo_video_menu = null;
    target.dangxem = null;

    exoVideoMenuView.setOnClickListener(null);
    exoVideoMenuView = null;

    // Base fields are cleared last, after this class's own views and listener.
    super.unbind();
  }
}
