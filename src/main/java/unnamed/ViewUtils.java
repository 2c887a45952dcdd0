package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.util.TypedValue;
import android.view.View;

/**
 * Backgrounds of the list rows.
 */
public class ViewUtils {

    /**
     * A selectable row background: the fill colour inside a one-pixel border, with a ripple of the
     * given colour on touch.
     */
    public static Drawable createBackground(int fillColor, int borderColor, int rippleColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fillColor);
        shape.setStroke(1, borderColor);
        if (Build.VERSION.SDK_INT >= 21) {
            return new RippleDrawable(ColorStateList.valueOf(rippleColor), shape, null);
        }
        // Before API 21: while pressed, the ripple's colour over the fill and the border.
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(ColorUtils.compositeColors(rippleColor, fillColor));
        pressed.setStroke(1, ColorUtils.compositeColors(rippleColor, borderColor));
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[0], shape);
        return states;
    }

    /** The theme's highlight colour (colorControlHighlight). */
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorControlHighlight, value, true);
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
