package maps.camera;

import com.google.android.gms.maps.GoogleMap;

import app.livemap.LiveMapFragment;
import app.livemap.LiveMapState;

public final class IntCallbackAdapter implements GoogleMap.OnCameraMoveStartedListener {
    final LiveMapState outer;

    public IntCallbackAdapter(LiveMapState liveMapState) {
        this.outer = liveMapState;
    }

    @Override
    public final void onCameraMoveStarted(int i) {
        // The int is passed through unchanged; a fragment of another type makes this cast throw.
        LiveMapFragment fragment = (LiveMapFragment) this.outer.fragment;
        LiveMapFragment.onCameraMoveStarted(fragment, i);
    }
}
