package coordinates;

import com.google.android.gms.maps.model.LatLng;

/**
 * A position together with its text in one grid system.
 */
public final class Coordinate {
    private final LatLng latLng;
    private final String text;

    public Coordinate(LatLng latLng, String text) {
        this.latLng = latLng;
        this.text = text;
    }

    /** The WGS84 position. */
    public final LatLng toLatLng() {
        return latLng;
    }

    /** The position as written in its grid system. */
    @Override
    public String toString() {
        return text;
    }
}
