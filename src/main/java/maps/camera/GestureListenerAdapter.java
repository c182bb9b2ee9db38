package maps.camera;

import app.livemap.LiveMapState;

final class GestureListenerAdapter extends maps.internal.GestureListenerStub {
    final LiveMapState outer;

    GestureListenerAdapter(LiveMapState liveMapState) {
        this.outer = liveMapState;
    }

    @Override
    public final boolean onGesture(maps.delegate.GestureDelegate motionEvent) {
        this.outer.handleGesture(new maps.model.Gesture(motionEvent));
        // Returns true for every gesture, whatever handleGesture did with it.
        return true;
    }
}
