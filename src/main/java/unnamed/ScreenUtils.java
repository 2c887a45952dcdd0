package unnamed;

/**
 * The screen's size and density.
 */
public class ScreenUtils {

    /** Screen width in pixels. */
    public static int getWidth() {
        return AppContext.get().getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity() {
        return AppContext.get().getResources().getDisplayMetrics().density;
    }
}
