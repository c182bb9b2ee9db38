package formats;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

import mil.nga.grid.features.Point;
import mil.nga.mgrs.MGRS;

/**
 * MGRS to the metre: grid zone, 100 km square, easting and northing: "31U DQ 48250 11951".
 * Defined from 80°S to 84°N. Text with fewer digits names the south-west corner of its square.
 */
public final class MgrsFormat extends CoordinateFormat {
    public static final MgrsFormat INSTANCE = new MgrsFormat();

    private MgrsFormat() {
    }

    @Override
    protected String format(double latitude, double longitude) {
        if (latitude < -80 || latitude > 84) {
            return null;
        }
        MGRS mgrs = MGRS.from(Point.point(longitude, latitude));
        return String.format(Locale.US, "%d%c %c%c %05d %05d", mgrs.getZone(), mgrs.getBand(),
                mgrs.getColumn(), mgrs.getRow(), mgrs.getEasting(), mgrs.getNorthing());
    }

    @Override
    protected LatLng read(String text) throws Exception {
        String compact = text.replaceAll("\\s", "").toUpperCase(Locale.US);
        if (!MGRS.isMGRS(compact)) {
            return null;
        }
        Point point = MGRS.parse(compact).toPoint();
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
