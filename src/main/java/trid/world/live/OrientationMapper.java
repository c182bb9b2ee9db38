/*
 * Turns RotationData into a Triple of azimuth, pitch and roll, with pitch and roll passed through
 * unchanged.
 */
package trid.world.live;

import androidx.arch.core.util.Function;
import app.location.RotationData;
import kotlin.Triple;

public final class OrientationMapper implements Function {
    public static final OrientationMapper instance = new OrientationMapper();

    private OrientationMapper() {
    }

    @Override
    public final Object apply(Object data) {
        RotationData rotation = (RotationData) data;
        float rawAzimuth = rotation.getAzimuth();
        float pitch = rotation.getPitch();
        float roll = rotation.getRoll();
        float azimuth = rawAzimuth;
        // A negative azimuth is moved up by one full turn (2π)
        if (rawAzimuth < 0.0F) {
            // Example: -1.5708, a quarter turn backward, becomes 4.7124, so any negative value
            // from -2π upward ends up between 0 and 2π.
            azimuth = rawAzimuth + 6.2831855F;
        }

        return new Triple(azimuth, pitch, roll);
    }
}
