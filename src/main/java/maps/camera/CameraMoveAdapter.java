/*
 * Forwards each camera-move event from the map to the static LiveMapFragment.onCameraMove handler,
 * passing the fragment held by the LiveMapState given at construction.
 */
package maps.camera;

import com.google.android.gms.maps.GoogleMap;

import app.livemap.LiveMapFragment;
import app.livemap.LiveMapState;

public final class CameraMoveAdapter implements GoogleMap.OnCameraMoveListener {
    final LiveMapState outer;

    public CameraMoveAdapter(LiveMapState liveMapState) {
        this.outer = liveMapState;
    }

    @Override
    public final void onCameraMove() {
        LiveMapFragment fragment = (LiveMapFragment) this.outer.fragment;
        LiveMapFragment.onCameraMove(fragment);
    }
}
