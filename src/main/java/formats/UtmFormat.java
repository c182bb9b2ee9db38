/*
 * Writes positions as UTM through the NGA grid library and reads them back with a regex and
 * UTM.create. The singleton holds no state, so neither method is synchronized.
 */
package formats;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.nga.grid.Hemisphere;
import mil.nga.grid.features.Point;
import mil.nga.mgrs.MGRS;
import mil.nga.mgrs.utm.UTM;

/**
 * UTM as zone, latitude band, easting and northing in whole metres: "31U 448250 5411951".
 * Defined from 80°S to 84°N.
 */
public final class UtmFormat extends CoordinateFormat {
    public static final UtmFormat INSTANCE = new UtmFormat();

    private static final Pattern PATTERN = Pattern.compile(
            "(\\d{1,2})\\s*([C-HJ-NP-X])[\\s,]+(\\d+(?:\\.\\d+)?)[\\s,]+(\\d+(?:\\.\\d+)?)",
            Pattern.CASE_INSENSITIVE);

    private UtmFormat() {
    }

    @Override
    protected String format(double latitude, double longitude) {
        if (latitude < -80 || latitude > 84) {
            return null;
        }
        Point point = Point.point(longitude, latitude);
        // The MGRS grid zone gives the zone with the Norway and Svalbard exceptions, and the band.
        MGRS mgrs = MGRS.from(point);
        UTM utm = UTM.from(point, mgrs.getZone(), Hemisphere.fromLatitude(latitude));
        // Flooring names the whole metre square the position lies in, rather than rounding to the
        // nearest metre.
        return String.format(Locale.US, "%d%c %d %d", mgrs.getZone(), mgrs.getBand(),
                (long) Math.floor(utm.getEasting()), (long) Math.floor(utm.getNorthing()));
    }

    @Override
    protected LatLng read(String text) {
        Matcher matcher = PATTERN.matcher(text);
        if (!matcher.matches()) {
            return null;
        }
        int zone = Integer.parseInt(matcher.group(1));
        char band = Character.toUpperCase(matcher.group(2).charAt(0));
        double easting = Double.parseDouble(matcher.group(3));
        double northing = Double.parseDouble(matcher.group(4));
        // Zone must be 1–60, easting 100000–900000 and northing at most 10000000; anything else is
        // refused before conversion.
        if (zone < 1 || zone > 60 || easting < 100000 || easting > 900000 || northing > 10000000) {
            return null;
        }
        // The band only picks the hemisphere: N and later letters are north, so "31U" is north and
        // "31M" is south.
        Hemisphere hemisphere = band >= 'N' ? Hemisphere.NORTH : Hemisphere.SOUTH;
        Point point = UTM.create(zone, hemisphere, easting, northing).toPoint();
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
