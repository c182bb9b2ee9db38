package formats;

import com.google.android.gms.maps.model.LatLng;

import coordinates.Coordinate;

/**
 * Text form of one grid system: writes a WGS84 position and reads its own text back.
 */
public abstract class CoordinateFormat {
    public static final CoordinateFormatCompanion companion = new CoordinateFormatCompanion();

    /** The text of the position, or null when this system can't express it. */
    protected abstract String format(double latitude, double longitude);

    /** The position the text names; null or an exception when the text is malformed. */
    protected abstract LatLng read(String text) throws Exception;

    public final Coordinate fromLatLng(LatLng latLng) {
        String text = format(latLng.latitude, latLng.longitude);
        return text == null ? null : new Coordinate(latLng, text);
    }

    /** The coordinate the text names, or null when the text is malformed. */
    public final Coordinate parse(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        LatLng latLng;
        try {
            latLng = read(trimmed);
        } catch (Exception e) {
            return null;
        }
        if (latLng == null || Double.isNaN(latLng.latitude) || Double.isNaN(latLng.longitude)
                || Math.abs(latLng.latitude) > 90 || Math.abs(latLng.longitude) > 180) {
            return null;
        }
        return new Coordinate(latLng, trimmed);
    }
}
