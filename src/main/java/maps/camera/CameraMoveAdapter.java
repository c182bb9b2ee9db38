package maps.camera;

import app.livemap.LiveMapFragment;
import app.livemap.LiveMapState;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

/**
 * Relays camera moves from the map callback to the fragment held by the shared live map state.
 */
public final class CameraMoveAdapter implements GoogleMap.OnPolygonClickListener {
    final LiveMapState outer;

    public CameraMoveAdapter(LiveMapState liveMapState) {
        this.outer = liveMapState;
    }

    @Override
    public final void onPolygonClick(Polygon move) {
        // The cast throws ClassCastException when the state holds a fragment of another type.
        LiveMapFragment fragment = (LiveMapFragment) this.outer.fragment;
        LiveMapFragment.onPolygonClick(fragment, move);
    }
}
