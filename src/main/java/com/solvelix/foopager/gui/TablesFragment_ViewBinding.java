/*
 * Binds TablesFragment's two spinners and its filter button to views in the inflated layout, and
 * routes filter clicks to filterData through a debouncing listener. unbind clears those fields and
 * the click listener, and it may run only once.
 */
package com.solvelix.foopager.gui;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.solvelix.foopager.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TablesFragment_ViewBinding implements Unbinder {

    private TablesFragment target;
    private View filterView;

    public TablesFragment_ViewBinding(final TablesFragment target, View source) {
        this.target = target;
        target.mSpinnerSeason = Utils.findRequiredViewAsType(source, R.id.spinner_season, "field 'mSpinnerSeason'", Spinner.class);
        target.mSpinnerTournament = Utils.findRequiredViewAsType(source, R.id.spinner_tournament, "field 'mSpinnerTournament'", Spinner.class);
        View view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'filterData'");

        target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", Button.class);
        // Kept so that unbind can remove the click listener from the same view.
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.filterData(p1);
            }
        });
    }

    @Override
    public void unbind() {
        TablesFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSpinnerSeason = null;
        target.mSpinnerTournament = null;
        target.btnFilter = null;
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
