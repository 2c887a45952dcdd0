/*
 * Reads the default display's pixel size and density once, in the constructor, and picks a circle
 * radius and spacing from the width. Both getters test the same width bands: at least 1400, at
 * least 1000, at least 700, at least 500, and below. The density checks inside each band all
 * return the same number, so only the width decides the result.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenLayoutHelper {

    private Context context;
    private int screenWidth;
    private int screenHeight;
    private int densityDpi;

    public ScreenLayoutHelper(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display.getWidth and getHeight report the default display's pixels in its current
        // rotation. The orientation at construction time therefore decides which side counts as
        // width.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // densityDpi is kept only for the band checks in the two getters.
        densityDpi = metrics.densityDpi;
    }

    /**
     * Example: a width of 1080 gives 48, 720 gives 34, 600 or 480 give 30, and 1440 gives 50.
     */
    public int getCircleRadius() {
        if (screenWidth >= 1400) {
            return 50;
        } else if (screenWidth >= 1000) {
            if (densityDpi >= DisplayMetrics.DENSITY_XXHIGH)
                return 48;
            else if (densityDpi >= DisplayMetrics.DENSITY_XHIGH)
                return 48;
            else
                return 48;
        } else if (screenWidth >= 700) {
            if (densityDpi >= DisplayMetrics.DENSITY_XHIGH)
                return 34;
            else if (densityDpi >= DisplayMetrics.DENSITY_HIGH)
                return 34;
            else if (densityDpi >= DisplayMetrics.DENSITY_MEDIUM)
                return 34;
            else
                return 34;
        } else if (screenWidth >= 500) {
            if (densityDpi >= DisplayMetrics.DENSITY_XHIGH)
                return 30;
            else if (densityDpi >= DisplayMetrics.DENSITY_HIGH)
                return 30;
            else if (densityDpi >= DisplayMetrics.DENSITY_MEDIUM)
                return 30;
            else
                return 30;
        } else {
            return 30;
        }
    }

    /**
     * Example: a width of 1080 gives 12, 720 gives 8, and anything under 700 gives 5; 1400 and up
     * also gives 12.
     */
    public int getCircleSpacing() {
        if (screenWidth >= 1400) {
            return 12;
        } else if (screenWidth >= 1000) {
            if (densityDpi >= DisplayMetrics.DENSITY_XXHIGH)
                return 12;
            else if (densityDpi >= DisplayMetrics.DENSITY_XHIGH)
                return 12;
            else
                return 12;
        } else if (screenWidth >= 700) {
            if (densityDpi >= DisplayMetrics.DENSITY_XHIGH)
                return 8;
            else if (densityDpi >= DisplayMetrics.DENSITY_HIGH)
                return 8;
            else if (densityDpi >= DisplayMetrics.DENSITY_MEDIUM)
                return 8;
            else
                return 8;
        } else if (screenWidth >= 500) {
            if (densityDpi >= DisplayMetrics.DENSITY_XHIGH)
                return 5;
            else if (densityDpi >= DisplayMetrics.DENSITY_HIGH)
                return 5;
            else if (densityDpi >= DisplayMetrics.DENSITY_MEDIUM)
                return 5;
            else
                return 5;
        } else {
            return 5;
        }
    }
}
