package maps.camera;

import com.google.android.gms.maps.GoogleMap;

import app.livemap.LiveMapFragment;
import app.livemap.LiveMapState;

public final class CameraMoveStartedAdapter implements GoogleMap.OnCameraMoveStartedListener {
    final LiveMapState outer;

    public CameraMoveStartedAdapter(LiveMapState liveMapState) {
        this.outer = liveMapState;
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        // The reason is passed through unchanged; a fragment of another type makes this cast throw.
        LiveMapFragment fragment = (LiveMapFragment) this.outer.fragment;
        LiveMapFragment.onCameraMoveStarted(fragment, reason);
    }
}
