package maps.camera;

import maps.internal.IntCallbackStub;

import app.livemap.LiveMapFragment;
import app.livemap.LiveMapState;

final class IntCallbackAdapter extends IntCallbackStub {
    final LiveMapState outer;

    IntCallbackAdapter(LiveMapState liveMapState) {
        this.outer = liveMapState;
    }

    @Override
    public final void onIntEvent(int i) {
        // The int is passed through unchanged; a fragment of another type makes this cast throw.
        LiveMapFragment fragment = (LiveMapFragment) this.outer.fragment;
        LiveMapFragment.handleIntEvent(fragment, i);
    }
}
