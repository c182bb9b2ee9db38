/*
 * Sends each marker click from the map on to the shared live map state, and reports every click as
 * handled.
 */
package maps.camera;

import app.livemap.LiveMapState;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MarkerClickAdapter implements GoogleMap.OnMarkerClickListener {
    final LiveMapState outer;

    public MarkerClickAdapter(LiveMapState liveMapState) {
        this.outer = liveMapState;
    }

    /**
     * Returning true consumes the click, so the map skips its default marker handling.
     */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        this.outer.onMarkerClick(marker);
        // Returns true for every marker, whatever onMarkerClick did with it.
        return true;
    }
}
