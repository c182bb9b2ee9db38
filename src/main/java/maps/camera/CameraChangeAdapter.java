package maps.camera;

import app.livemap.LiveMapFragment;
import app.livemap.LiveMapState;

import maps.model.CameraChange;

final class CameraChangeAdapter extends maps.internal.CameraChangeCallbackStub {
    final LiveMapState outer;

    CameraChangeAdapter(LiveMapState liveMapState) {
        this.outer = liveMapState;
    }

    @Override
    public final void onCameraChange(maps.delegate.CameraChangeDelegate delegate) {
        CameraChange change = new CameraChange(delegate);
        // The fragment is read per event, not captured at construction; a non-LiveMapFragment
        // throws ClassCastException.
        LiveMapFragment fragment = (LiveMapFragment) this.outer.fragment;
        LiveMapFragment.handleCameraChange(fragment, change);
    }
}
