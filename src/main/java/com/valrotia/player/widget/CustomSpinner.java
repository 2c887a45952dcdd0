/*
 * Spinner that also reports a re-selection. The platform Spinner notifies its listener only when
 * the position changes, so both setSelection overloads check whether the requested position is
 * already selected and, if so, call the listener themselves.
 */
package com.valrotia.player.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

public class CustomSpinner extends AppCompatSpinner {

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Re-selecting the current position still notifies the listener.
    @Override
    public void setSelection(int position, boolean animate) {
        // This must be read before super runs, because afterwards the selected position already
        // equals the requested one.
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (same && getOnItemSelectedListener() != null) {
            // A changed position is left to the base class to report, so the listener is not
            // called twice.
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        if (same && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
