/*
 * Routes each value from the GPS page's LiveData streams to the matching static handler in
 * OrientationFragment, casting it to the type that stream carries.
 */
package app.gauge;

import androidx.lifecycle.Observer;

import app.location.LocationData;
import kotlin.Triple;
import settings.AngleUnit;
import trid.world.live.enums.CoordinateSystem;

/**
 * The GPS page's observers; kind picks the stream: 0 coordinate system, 1 orientation, 2 location,
 * 3 angle unit.
 */
final class ObserverLambda implements Observer {
    private final OrientationFragment fragment;
    private final int kind;

    ObserverLambda(OrientationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Any kind other than 0, 1 or 2 is handled as the angle-unit stream, so its value must be
        // an AngleUnit or the cast throws.
        switch (kind) {
            case 0:
                OrientationFragment.onCoordinateSystemChanged(fragment, (CoordinateSystem) value);
                return;
            case 1:
                OrientationFragment.onOrientationChanged(fragment, (Triple) value);
                return;
            case 2:
                OrientationFragment.onLocationChanged(fragment, (LocationData) value);
                return;
            default:
                OrientationFragment.onAngleUnitChanged(fragment, (AngleUnit) value);
        }
    }
}
