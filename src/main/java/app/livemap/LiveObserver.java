/*
 * Routes every LiveData stream of the map page to its LiveMapFragment static handler. Each
 * instance is made for one stream, and its kind number selects both the handler and the cast
 * applied to the incoming value. Null values return before the switch, so no handler here receives
 * null.
 */
package app.livemap;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.location.ChainPlot;
import app.location.LocationData;
import geo.Pin;
import geo.RouteInfo;
import kotlin.Triple;
import settings.AngleUnit;
import trid.world.live.enums.CoordinateSystem;

// One observer class for the map page's streams; kind picks the LiveMapFragment handler.
final class LiveObserver implements Observer {
    private final LiveMapFragment fragment;
    private final int kind;

    LiveObserver(LiveMapFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Streams reset to null after a one-shot value; null carries nothing to show.
        if (value == null) {
            return;
        }
        // Kinds 0 and 1 carry lists of chains and pins, 2 a heading triple and 3 a position; 5, 6
        // and 10 carry booleans, 7 a chain, 8 a pin and 9 a plotted route.
        switch (kind) {
            case 0:
                LiveMapFragment.onChainsLoaded(fragment, (List) value);
                return;
            case 1:
                LiveMapFragment.onAllPinsLoaded(fragment, (List) value);
                return;
            case 2:
                LiveMapFragment.onHeadingUpdate(fragment, (Triple) value);
                return;
            case 3:
                LiveMapFragment.onLocationChanged(fragment, (LocationData) value);
                return;
            case 4:
                // the draft position (go-to dialog) moves the map like a tap
                LiveMapFragment.onMapClick(fragment, (LatLng) value);
                return;
            case 5:
                LiveMapFragment.onUndoPolylineChanged(fragment, (Boolean) value);
                return;
            case 6:
                LiveMapFragment.onPermissionGrantedChanged(fragment, (Boolean) value);
                return;
            case 7:
                LiveMapFragment.onChainChanged(fragment, (RouteInfo) value);
                return;
            case 8:
                LiveMapFragment.onPinSelected(fragment, (Pin) value);
                return;
            case 9:
                LiveMapFragment.onRouteChanged(fragment, (ChainPlot) value);
                return;
            case 10:
                LiveMapFragment.onAddPinRequested(fragment, (Boolean) value);
                return;
            case 11:
                LiveMapFragment.onCoordinateSystemChanged(fragment, (CoordinateSystem) value);
                return;
            // A kind outside 0 to 11 is handled as the angle-unit stream, so its value must be an
            // AngleUnit or the cast throws.
            default:
                LiveMapFragment.onAngleUnitChanged(fragment, (AngleUnit) value);
        }
    }
}
