/*
 * Forwards each polyline click to the static LiveMapFragment.onPolylineClick handler, passing the
 * clicked polyline together with the fragment held by the LiveMapState given at construction.
 */
package maps.camera;

import app.livemap.LiveMapFragment;
import app.livemap.LiveMapState;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;

public final class PolylineClickAdapter implements GoogleMap.OnPolylineClickListener {
    final LiveMapState outer;

    public PolylineClickAdapter(LiveMapState liveMapState) {
        this.outer = liveMapState;
    }

    @Override
    public final void onPolylineClick(Polyline polyline) {
        LiveMapFragment fragment = (LiveMapFragment) this.outer.fragment;
        LiveMapFragment.onPolylineClick(fragment, polyline);
    }
}
