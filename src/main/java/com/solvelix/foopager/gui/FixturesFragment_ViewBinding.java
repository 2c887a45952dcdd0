/*
 * Connects FixturesFragment's spinner field to the spinner_Tournament view and clears it on
 * unbind; a missing or wrongly typed view makes the constructor throw.
 */
package com.solvelix.foopager.gui;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.solvelix.foopager.R;

import butterknife.internal.Utils;

public class FixturesFragment_ViewBinding implements Unbinder {
  private FixturesFragment target;

  public FixturesFragment_ViewBinding(FixturesFragment target, View source) {
    this.target = target;

    target.mSpinnerTournament = Utils.findRequiredViewAsType(source, R.id.spinner_Tournament, "field 'mSpinnerTournament'", Spinner.class);
  }

  @Override
  public void unbind() {
    FixturesFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinnerTournament = null;
  }
}
