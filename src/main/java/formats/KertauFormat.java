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
 * Kertau (RSO) / RSO Malaya (m), EPSG:3168, as easting and northing in whole metres:
 * "455798 434189". Defined over its area of use, West Malaysia and Singapore.
 */
public final class KertauFormat extends CoordinateFormat {
    public static final KertauFormat INSTANCE = new KertauFormat();

    private static final Pattern PATTERN = Pattern.compile(
            "(\\d+(?:\\.\\d+)?)\\s*[,\\s]\\s*(\\d+(?:\\.\\d+)?)");

    private final CoordinateTransform toGrid;
    private final CoordinateTransform toWgs84;

    private KertauFormat() {
        CRSFactory factory = new CRSFactory();
        CoordinateReferenceSystem wgs84 = factory.createFromName("EPSG:4326");
        // The registry's EPSG:3168 has no datum shift; Kertau (RSO) to WGS 84 (EPSG:8659) is the
        // Kertau 1968 geocentric translation.
        CoordinateReferenceSystem grid = factory.createFromParameters("EPSG:3168",
                factory.createFromName("EPSG:3168").getParameterString() + " +towgs84=-11,851,5,0,0,0,0");
        CoordinateTransformFactory transforms = new CoordinateTransformFactory();
        toGrid = transforms.createTransform(wgs84, grid);
        toWgs84 = transforms.createTransform(grid, wgs84);
    }

    private static boolean inArea(double latitude, double longitude) {
        return latitude >= 1.13 && latitude <= 6.72 && longitude >= 99.59 && longitude <= 104.6;
    }

    @Override
    protected synchronized String format(double latitude, double longitude) {
        if (!inArea(latitude, longitude)) {
            return null;
        }
        ProjCoordinate grid = toGrid.transform(new ProjCoordinate(longitude, latitude), new ProjCoordinate());
        return String.format(Locale.US, "%d %d", Math.round(grid.x), Math.round(grid.y));
    }

    @Override
    protected synchronized LatLng read(String text) {
        Matcher matcher = PATTERN.matcher(text);
        if (!matcher.matches()) {
            return null;
        }
        ProjCoordinate grid = new ProjCoordinate(Double.parseDouble(matcher.group(1)),
                Double.parseDouble(matcher.group(2)));
        ProjCoordinate position = toWgs84.transform(grid, new ProjCoordinate());
        // Numbers far outside the grid project to nonsense, so only the area of use is accepted.
        return inArea(position.y, position.x) ? new LatLng(position.y, position.x) : null;
    }
}
