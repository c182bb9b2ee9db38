/*
 * Maps each CoordinateSystem value to the shared instance of its format. A value not listed throws
 * IllegalArgumentException.
 */
package formats;

import trid.world.live.enums.CoordinateSystem;

/**
 * Picks the format of a grid system.
 */
public final class CoordinateFormatCompanion {
    /**
     * Package-private, so only code in this package, such as CoordinateFormat.companion, creates
     * it.
     */
    CoordinateFormatCompanion() {
    }

    public final CoordinateFormat forSystem(CoordinateSystem system) {
        // Switching on a null system throws NullPointerException.
        switch (system) {
            case UTM:
                return UtmFormat.INSTANCE;
            case MGRS:
                return MgrsFormat.INSTANCE;
            case WGS84:
                return Wgs84Format.INSTANCE;
            case KERTAU:
                return KertauFormat.INSTANCE;
            case BNG:
                return BngFormat.INSTANCE;
            case QTH:
                return QthFormat.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown coordinate system: " + system);
        }
    }
}
