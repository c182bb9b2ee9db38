package coordinates;

import com.google.android.gms.maps.model.LatLng;

import formats.CoordinateFormat;
import trid.world.live.enums.CoordinateSystem;

/**
 * Writes a WGS84 position in a chosen grid system.
 */
public final class CoordinateConverter {
    private CoordinateConverter() {
    }

    /** The position in system, or null when that system can't express it. */
    public static Coordinate fromLatLng(CoordinateSystem system, LatLng latLng) {
        return CoordinateFormat.companion.forSystem(system).fromLatLng(latLng);
    }
}
