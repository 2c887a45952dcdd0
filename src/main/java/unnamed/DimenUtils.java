package unnamed;

/**
 * Rounding of dimensions to whole pixels.
 */
public class DimenUtils {

    public static int round(float value) {
        return Math.round(value);
    }
}
