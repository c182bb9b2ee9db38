package app.util;

import android.content.res.Resources;
import android.util.TypedValue;

import java.util.Locale;

/**
 * Unit conversion and the text of lengths and areas.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /** A length in metres rounded to the metre, e.g. 12.4 gives "12 m". */
    public static String formatValue(double meters) {
        return String.format(Locale.US, "%d m", Math.round(meters));
    }

    /** Metres below 1 km, else kilometres with two decimals: 850 gives "850 m", 1234 "1.23 km". */
    public static String formatDistance(double meters) {
        if (Math.round(meters) < 1000) {
            return formatValue(meters);
        }
        return String.format(Locale.US, "%.2f km", meters / 1000.0);
    }

    /** Square metres below 1 km², else square kilometres with two decimals. */
    public static String formatArea(double squareMeters) {
        if (Math.round(squareMeters) < 1000000) {
            return String.format(Locale.US, "%d m\u00b2", Math.round(squareMeters));
        }
        return String.format(Locale.US, "%.2f km\u00b2", squareMeters / 1000000.0);
    }
}
