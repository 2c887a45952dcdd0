package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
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
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), shape, null);
    }

    /** The theme's highlight colour (colorControlHighlight). */
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorControlHighlight, value, true);
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId, context.getTheme()) : value.data;
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
