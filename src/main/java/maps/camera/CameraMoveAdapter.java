package maps.camera;

import app.livemap.LiveMapFragment;
import app.livemap.LiveMapState;

import maps.model.CameraMove;

/**
 * Relays camera moves from the map callback to the fragment held by the shared live map state.
 */
final class CameraMoveAdapter extends maps.internal.CameraMoveCallbackStub {
    final LiveMapState outer;

    CameraMoveAdapter(LiveMapState liveMapState) {
        this.outer = liveMapState;
    }

    @Override
    public final void onCameraMove(maps.delegate.CameraMoveDelegate delegate) {
        CameraMove move = new CameraMove(delegate);
        // The cast throws ClassCastException when the state holds a fragment of another type.
        LiveMapFragment fragment = (LiveMapFragment) this.outer.fragment;
        LiveMapFragment.handleCameraMove(fragment, move);
    }
}
