package livedata;

import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import data.ChainPoint;
import geo.RouteInfo;

/**
 * The chain being drawn on the map: its points in order, named ones being checkpoints. Each change
 * publishes a new unmodifiable copy, so observers never see a list change under them. Main thread
 * only.
 */
public final class CheckpointManager extends LiveData<List<ChainPoint>> {
    private final List<ChainPoint> points = new ArrayList<>();

    public CheckpointManager() {
        super(Collections.<ChainPoint>emptyList());
    }

    private void publish() {
        setValue(Collections.unmodifiableList(new ArrayList<>(points)));
    }

    /** Appends a point; an empty name makes a plain point, any other a checkpoint. */
    public final void add(LatLng position, String name) {
        points.add(new ChainPoint(name, position, null));
        publish();
    }

    public final void removeLast() {
        if (!points.isEmpty()) {
            points.remove(points.size() - 1);
            publish();
        }
    }

    public final void clear() {
        points.clear();
        publish();
    }

    /** A new path (id 0, not yet stored) through the points drawn so far. */
    public final RouteInfo toChain(String name) {
        return new RouteInfo(name, new ArrayList<>(points), 0, 0L, "", "", false);
    }
}
