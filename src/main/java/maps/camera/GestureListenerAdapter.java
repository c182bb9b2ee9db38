package maps.camera;

import app.livemap.LiveMapState;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class GestureListenerAdapter implements GoogleMap.OnMarkerClickListener {
    final LiveMapState outer;

    public GestureListenerAdapter(LiveMapState liveMapState) {
        this.outer = liveMapState;
    }

    @Override
    public final boolean onMarkerClick(Marker motionEvent) {
        this.outer.handleGesture(motionEvent);
        // Returns true for every gesture, whatever handleGesture did with it.
        return true;
    }
}
