package maps.camera;

import maps.internal.IdleCallbackStub;

import app.livemap.LiveMapFragment;
import app.livemap.LiveMapState;

final class IdleCallbackAdapter extends IdleCallbackStub {
    final LiveMapState outer;

    IdleCallbackAdapter(LiveMapState liveMapState) {
        this.outer = liveMapState;
    }

    @Override
    public final void onIdle() {
        // Reads the fragment on each call, so it follows whatever the state holds now.
        LiveMapFragment fragment = (LiveMapFragment) this.outer.fragment;
        LiveMapFragment.handleIdle(fragment);
    }
}
