/*
 * Writes latitude and longitude to five decimals and reads back two signed decimals separated by a
 * comma or whitespace.
 */
package formats;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WGS84 latitude and longitude in decimal degrees: "48.85837, 2.29448".
 */
public final class Wgs84Format extends CoordinateFormat {
    public static final Wgs84Format INSTANCE = new Wgs84Format();

    /**
     * At most three integer digits each; the range itself is checked afterwards.
     */
    private static final Pattern PATTERN = Pattern.compile(
            "([+-]?\\d{1,3}(?:\\.\\d+)?)\\s*[,\\s]\\s*([+-]?\\d{1,3}(?:\\.\\d+)?)");

    private Wgs84Format() {
    }

    @Override
    protected String format(double latitude, double longitude) {
        // Locale.US keeps the decimal point a dot, so the comma between the values stays
        // unambiguous.
        return String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
    }

    @Override
    protected LatLng read(String text) {
        Matcher matcher = PATTERN.matcher(text);
        if (!matcher.matches()) {
            return null;
        }
        // Out-of-range values are refused by parse.
        return new LatLng(Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2)));
    }
}
