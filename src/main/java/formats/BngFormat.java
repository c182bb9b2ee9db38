/*
 * Converts WGS84 latitude and longitude to Ordnance Survey grid references and back. It uses two
 * proj4j transforms that are built once in the private constructor and held by the single
 * instance. format projects to easting and northing in metres and encodes the 100 km square as two
 * letters. read decodes the letters and digits back to metres and projects them to WGS84. Both
 * methods are synchronized, so calls on the shared instance that use the transforms run one at a
 * time.
 */
package formats;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * British National Grid (OSGB36, EPSG:27700) as an Ordnance Survey grid reference to the metre:
 * "TG 51409 13177". Defined over the grid's area of use.
 */
public final class BngFormat extends CoordinateFormat {
    public static final BngFormat INSTANCE = new BngFormat();

    /**
     * The letters skip I. The digits may be split into two groups or written together, and either
     * group may be empty.
     */
    private static final Pattern PATTERN = Pattern.compile(
            "([A-HJ-Z]{2})\\s*(\\d*)\\s*(\\d*)", Pattern.CASE_INSENSITIVE);

    private final CoordinateTransform toGrid;
    private final CoordinateTransform toWgs84;

    private BngFormat() {
        CRSFactory factory = new CRSFactory();
        CoordinateReferenceSystem wgs84 = factory.createFromName("EPSG:4326");
        CoordinateReferenceSystem grid = factory.createFromName("EPSG:27700");
        CoordinateTransformFactory transforms = new CoordinateTransformFactory();
        toGrid = transforms.createTransform(wgs84, grid);
        toWgs84 = transforms.createTransform(grid, wgs84);
    }

    @Override
    protected synchronized String format(double latitude, double longitude) {
        // This rough latitude and longitude box rejects positions before any projection is done.
        if (latitude < 49.75 || latitude > 61.01 || longitude < -9.01 || longitude > 2.01) {
            return null;
        }
        ProjCoordinate grid = toGrid.transform(new ProjCoordinate(longitude, latitude), new ProjCoordinate());
        long easting = (long) Math.floor(grid.x);
        long northing = (long) Math.floor(grid.y);
        // The lettered grid covers 700 km east by 1300 km north, so positions projected outside it
        // have no reference.
        if (easting < 0 || easting >= 700000 || northing < 0 || northing >= 1300000) {
            return null;
        }
        int e100k = (int) (easting / 100000);
        int n100k = (int) (northing / 100000);
        // First letter: the 500 km square, second: the 100 km square, each in a 5x5 grid of the
        // alphabet without I, starting at the top left.
        int l1 = (19 - n100k) - (19 - n100k) % 5 + (e100k + 10) / 5;
        int l2 = (19 - n100k) * 5 % 25 + e100k % 5;
        if (l1 > 7) {
            l1++;
        }
        if (l2 > 7) {
            l2++;
        }
        return String.format(Locale.US, "%c%c %05d %05d", (char) ('A' + l1), (char) ('A' + l2),
                easting % 100000, northing % 100000);
    }

    @Override
    protected synchronized LatLng read(String text) {
        Matcher matcher = PATTERN.matcher(text);
        if (!matcher.matches()) {
            return null;
        }
        String letters = matcher.group(1).toUpperCase(Locale.US);
        String eastDigits;
        String northDigits;
        if (matcher.group(3).isEmpty()) {
            // Digits written together: the first half is the easting.
            String digits = matcher.group(2);
            // Group 2 takes all digits when they are written together. "5140913177" splits into
            // "51409" and "13177". An odd count such as "123" splits unevenly and is refused
            // below.
            eastDigits = digits.substring(0, digits.length() / 2);
            northDigits = digits.substring(digits.length() / 2);
        } else {
            eastDigits = matcher.group(2);
            northDigits = matcher.group(3);
        }
        // Both halves need the same precision, at most 5 digits each (1 m).
        if (eastDigits.length() != northDigits.length() || eastDigits.length() > 5) {
            return null;
        }
        int l1 = letters.charAt(0) - 'A';
        int l2 = letters.charAt(1) - 'A';
        if (l1 > 7) {
            l1--;
        }
        if (l2 > 7) {
            l2--;
        }
        int e100k = ((l1 - 2) % 5) * 5 + l2 % 5;
        int n100k = (19 - (l1 / 5) * 5) - l2 / 5;
        // Letters outside the grid, including first letters before C that make the remainder
        // negative, land out of range here.
        if (e100k < 0 || e100k > 6 || n100k < 0 || n100k > 12) {
            return null;
        }
        // A reference names a square (1 m for ten digits, 100 km for none); its centre is taken.
        double scale = Math.pow(10, 5 - eastDigits.length());
        double easting = e100k * 100000 + (eastDigits.isEmpty() ? 0 : Long.parseLong(eastDigits) * scale) + scale / 2;
        double northing = n100k * 100000 + (northDigits.isEmpty() ? 0 : Long.parseLong(northDigits) * scale) + scale / 2;
        ProjCoordinate position = toWgs84.transform(new ProjCoordinate(easting, northing), new ProjCoordinate());
        return new LatLng(position.y, position.x);
    }
}
