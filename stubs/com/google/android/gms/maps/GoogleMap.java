// Stand-in for Google Maps (play-services-maps): the map object. It keeps the camera, map type and
// the markers, polylines and polygons in memory, draws nothing, and calls the listeners back:
// every camera change fires move-started (with its reason), move and idle. The perform* methods
// are what a user's tap or drag would trigger.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 2.0f, 0.0f, 0.0f);
    private int mapType = MAP_TYPE_NORMAL;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraIdleListener idleListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnPolygonClickListener polygonClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Fixed at 21 here; on the real map the maximum zoom depends on the map type and the location.
     */
    public final float getMaxZoomLevel() {
        return 21.0f;
    }

    /**
     * Fixed at 2 here; on the real map the minimum zoom can vary between devices and map sizes.
     */
    public final float getMinZoomLevel() {
        return 2.0f;
    }

    public final void moveCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public final void animateCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    /** Nothing is drawn, so an animation ends at once, whatever its duration. */
    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // onCancel is never called here, whereas the real map calls it when another camera change
        // interrupts an animation.
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** What a user's drag or pinch does: the camera changes with reason REASON_GESTURE. */
    public final void performGesture(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_GESTURE);
    }

    private void changeCamera(CameraUpdate update, int reason) {
        CameraPosition next = update.apply(camera, view.getWidth(), view.getHeight());
        float zoom = Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), next.zoom));
        float tilt = Math.max(0.0f, Math.min(90.0f, next.tilt));
        float bearing = next.bearing % 360.0f;
        if (bearing < 0.0f) {
            bearing += 360.0f;
        }
        if (moveStartedListener != null) {
            moveStartedListener.onCameraMoveStarted(reason);
        }
        camera = new CameraPosition(next.target, zoom, tilt, bearing);
        if (moveListener != null) {
            moveListener.onCameraMove();
        }
        if (idleListener != null) {
            idleListener.onCameraIdle();
        }
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public final Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        return polygon;
    }

    /** Called by Marker/Polyline/Polygon.remove(). */
    public final void removeShape(Object shape) {
        markers.remove(shape);
        polylines.remove(shape);
        polygons.remove(shape);
    }

    /**
     * The real clear() also removes circles, ground overlays and tile overlays; this stub only
     * holds markers, polylines and polygons.
     */
    public final void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    /** What is on the map now (the real map would draw these). */
    public final List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public final List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public final List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public final void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    /** A tap on an empty spot of the map. */
    public final void performMapClick(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    /** A tap on a marker; returns whether the listener consumed it. */
    public final boolean performMarkerClick(Marker marker) {
        // On the real map, a marker click with no listener, or whose listener returns false,
        // centres the camera on the marker and opens its info window; this stub does neither.
        return markerClickListener != null && markers.contains(marker)
                && markerClickListener.onMarkerClick(marker);
    }

    /** A tap on a polyline; only clickable ones report it, as on the real map. */
    public final void performPolylineClick(Polyline polyline) {
        if (polylineClickListener != null && polylines.contains(polyline) && polyline.isClickable()) {
            polylineClickListener.onPolylineClick(polyline);
        }
    }

    public final void performPolygonClick(Polygon polygon) {
        if (polygonClickListener != null && polygons.contains(polygon) && polygon.isClickable()) {
            polygonClickListener.onPolygonClick(polygon);
        }
    }
}
