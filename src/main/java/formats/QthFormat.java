package formats;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * Maidenhead (QTH) locator to the subsquare: "JN18du". Read back from 2, 4, 6 or 8 characters as
 * the centre of the square named.
 */
public final class QthFormat extends CoordinateFormat {
    public static final QthFormat INSTANCE = new QthFormat();

    private QthFormat() {
    }

    @Override
    protected String format(double latitude, double longitude) {
        // Longitude from 180°W, latitude from 90°S; the far edges fall into the last square.
        double lng = Math.min(longitude + 180, 359.999999);
        double lat = Math.min(latitude + 90, 179.999999);
        if (lng < 0 || lat < 0) {
            return null;
        }
        char[] locator = new char[6];
        locator[0] = (char) ('A' + (int) (lng / 20));
        locator[1] = (char) ('A' + (int) (lat / 10));
        locator[2] = (char) ('0' + (int) (lng % 20 / 2));
        locator[3] = (char) ('0' + (int) (lat % 10));
        locator[4] = (char) ('a' + (int) (lng % 2 * 12));
        locator[5] = (char) ('a' + (int) (lat % 1 * 24));
        return new String(locator);
    }

    @Override
    protected LatLng read(String text) {
        String locator = text.toUpperCase(Locale.US);
        int length = locator.length();
        if (length < 2 || length > 8 || length % 2 != 0) {
            return null;
        }
        double lng = 0;
        double lat = 0;
        // Size of the current square in degrees of longitude; latitude is half of it.
        double width = 20;
        for (int i = 0; i < length; i += 2) {
            char last = i % 4 == 0 ? (i == 0 ? 'R' : 'X') : '9';
            char first = i % 4 == 0 ? 'A' : '0';
            char x = locator.charAt(i);
            char y = locator.charAt(i + 1);
            if (x < first || x > last || y < first || y > last) {
                return null;
            }
            lng += (x - first) * width;
            lat += (y - first) * width / 2;
            if (i + 2 < length) {
                width /= i % 4 == 0 ? 10 : 24;
            }
        }
        return new LatLng(lat + width / 4 - 90, lng + width / 2 - 180);
    }
}
