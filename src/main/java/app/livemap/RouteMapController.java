/*
 * Owns the map objects the map page draws and keeps references to them, so each redraw can remove
 * the old ones before adding new ones. The constructor registers the map's listeners through
 * LiveMapState. The public methods then replace pins, chains, the draft polyline, the position
 * arrow and the selection as new data arrives. Camera moves go through animateCamera, and two
 * flags, following and turnWithHeading, decide whether new positions and headings also move the
 * camera.
 */
package app.livemap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.location.LocationData;
import app.util.ColorPalette;
import data.ChainPoint;
import geo.Pin;
import geo.RouteInfo;
import kotlin.jvm.functions.Function0;
import trid.world.live.R;

/**
 * Draws the map page's content on the map: saved pins as markers in their colour, chains as
 * polylines (areas as polygons) with their checkpoints, the polyline being drawn, the position
 * and the selection. It also moves the camera: zoom, compass reset, following the position.
 */
public final class RouteMapController {
    /**
     * Normal stroke width of chain lines and polygon outlines; a highlighted chain uses
     * SELECTED_LINE_WIDTH and is set back to this when unhighlighted.
     */
    private static final float LINE_WIDTH = 8.0f;
    private static final float SELECTED_LINE_WIDTH = 16.0f;
    /**
     * Minimum zoom while following: followTo zooms in to 15 but never zooms out from a closer
     * view.
     */
    private static final float FOLLOW_ZOOM = 15.0f;
    /**
     * Default camera animation length in milliseconds; mask bit 16 of the static animateCamera
     * restores it.
     */
    private static final int DEFAULT_DURATION = 400;

    private final LiveMapFragment fragment;
    private final GoogleMap map;
    /**
     * Pin icons cached by palette index, so each colour is rendered to a bitmap once however many
     * markers use it.
     */
    private final Map<Integer, BitmapDescriptor> pinIcons = new HashMap<>();
    private final List<Marker> pinMarkers = new ArrayList<>();
    private final List<Marker> checkpointMarkers = new ArrayList<>();
    /**
     * Drawn chains keyed by their map shape, so a tapped polyline or polygon maps back to its
     * chain; both maps are emptied on each drawRoutes.
     */
    private final Map<Polyline, RouteInfo> chainPolylines = new HashMap<>();
    private final Map<Polygon, RouteInfo> chainPolygons = new HashMap<>();
    private final List<Marker> routeMarkers = new ArrayList<>();
    /**
     * The draft polyline; null while the draft has no points.
     */
    private Polyline routePolyline;
    private Marker locationMarker;
    private Marker selectionMarker;
    private Polyline selectedPolyline;
    private Polygon selectedPolygon;
    private LocationData lastLocation;
    /**
     * Last compass azimuth in radians; headingDegrees converts it for the arrow rotation and the
     * camera bearing.
     */
    private float heading;
    /**
     * following makes new positions recentre the camera; turnWithHeading makes the bearing follow
     * the heading too; stopFollowing clears both.
     */
    private boolean following;
    private boolean turnWithHeading;
    // zoom clicks during one camera animation add up from the zoom the first click saw
    private int zoomStep;
    /**
     * The camera zoom read by the first click of a run of zoom clicks; zoomStep is added to it.
     */
    private float zoomBase;

    public RouteMapController(LiveMapFragment fragment, GoogleMap map) {
        this.fragment = fragment;
        this.map = map;
        // The map's click and camera listeners are live as soon as the controller exists.
        new LiveMapState(fragment).attach(map);
    }

    /** Sets the map type (1 normal, 2 satellite, 4 hybrid) and keeps it for the next start. */
    public final void setMapType(int type) {
        map.setMapType(type);
        LiveMapFragment.getViewModel(fragment).setMapType(type);
    }

    public final LatLng getCameraTarget() {
        return map.getCameraPosition().target;
    }

    public final float getBearing() {
        return map.getCameraPosition().bearing;
    }

    public final float getTilt() {
        return map.getCameraPosition().tilt;
    }

    /** Re-reads the camera: the position arrow points along the heading relative to the map. */
    public final void refreshCamera() {
        if (locationMarker != null) {
            // Rotation is the heading minus the camera bearing: a heading of 90° with the camera
            // at bearing 30° sets 60°.
            locationMarker.setRotation(headingDegrees() - getBearing());
        }
    }

    public final void zoomIn() {
        zoomBy(1);
    }

    public final void zoomOut() {
        zoomBy(-1);
    }

    private void zoomBy(int step) {
        // Only the first click of a run reads the camera zoom, and later clicks add to that base.
        // For example, from base 10 with zoomStep already 1, a second zoom-in targets 12, not the
        // zoom the camera has reached mid-animation. The onFinish action runs when the move ends
        // or is cancelled.
        if (zoomStep == 0) {
            zoomBase = map.getCameraPosition().zoom;
        }
        zoomStep += step;
        animateCamera(null, zoomBase + zoomStep, null, null, DEFAULT_DURATION, null, new ResetZoomAction(this));
    }

    /**
     * Static so an action object can clear the count; the next zoom click then reads the camera
     * zoom afresh.
     */
    public static final void resetZoomStep(RouteMapController controller) {
        controller.zoomStep = 0;
    }

    /** The compass: north up and no tilt, target and zoom kept. */
    public final void resetCamera() {
        // Without this, a following camera would turn away from north again on the next heading
        // update.
        turnWithHeading = false;
        // Bearing 0 and tilt 0; this method takes bearing before tilt.
        animateCamera(null, null, 0.0f, 0.0f, DEFAULT_DURATION, null, null);
    }

    /**
     * Moves the camera; a null argument keeps that part of the camera. onFinish runs when the
     * move ends or is cancelled.
     */
    public final void animateCamera(LatLng target, Float zoom, Float bearing, Float tilt, int durationMs,
            GoogleMap.CancelableCallback callback, Function0 onFinish) {
        CameraPosition current = map.getCameraPosition();
        // CameraPosition's constructor takes target, zoom, tilt and bearing in that order, unlike
        // this method's parameters.
        CameraPosition next = new CameraPosition(target != null ? target : current.target,
                zoom != null ? zoom : current.zoom, tilt != null ? tilt : current.tilt,
                bearing != null ? bearing : current.bearing);
        // Duration is clamped to at least 1 ms; the wrapper calls callback and then onFinish, both
        // on finish and on cancel.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(next), Math.max(1, durationMs),
                new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                        if (onFinish != null) {
                            onFinish.invoke();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                        if (onFinish != null) {
                            onFinish.invoke();
                        }
                    }
                });
    }

    /** Kotlin-style defaults: each set bit of mask (from bit 1 on) drops that argument. */
    public static final void animateCamera(RouteMapController controller, LatLng target, Float zoom, Float bearing,
            Float tilt, int durationMs, GoogleMap.CancelableCallback callback, Function0 onFinish, int mask) {
        // Example: mask 1 | 16 | 32 | 64 = 113 drops the target, animates for 400 ms with no
        // callbacks, and keeps zoom, bearing and tilt from the arguments.
        if ((mask & 1) != 0) target = null;
        if ((mask & 2) != 0) zoom = null;
        if ((mask & 4) != 0) bearing = null;
        if ((mask & 8) != 0) tilt = null;
        if ((mask & 16) != 0) durationMs = DEFAULT_DURATION;
        if ((mask & 32) != 0) callback = null;
        if ((mask & 64) != 0) onFinish = null;
        controller.animateCamera(target, zoom, bearing, tilt, durationMs, callback, onFinish);
    }

    // ---- position and following

    /** Puts the position arrow on the map (nothing without a position). */
    public final void showLocation(LocationData location) {
        if (location == null) {
            return;
        }
        // Kept so followLocation can centre at once, without waiting for the next fix.
        lastLocation = location;
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        if (locationMarker == null) {
            // Flat with a centred anchor so the arrow lies on the map and turns about the
            // position; zIndex 3 draws it above the selection (2) and pins (1).
            locationMarker = map.addMarker(new MarkerOptions().position(position)
                    .icon(LiveMapFragment.drawableToBitmapDescriptor(fragment, R.drawable.map_location_marker))
                    .anchor(0.5f, 0.5f).flat(true).zIndex(3.0f));
        } else {
            locationMarker.setPosition(position);
        }
        refreshCamera();
    }

    public final void onLocationUpdate(LocationData location) {
        showLocation(location);
        // While following, each fix recentres the camera until stopFollowing is called.
        if (following) {
            followTo(location);
        }
    }

    /**
     * The location button: centre on the position and keep following it; with turn set the map
     * also turns with the heading.
     */
    public final void followLocation(boolean turn) {
        // Set even without a known position, so the first fix then centres the camera.
        following = true;
        turnWithHeading = turn;
        if (lastLocation != null) {
            followTo(lastLocation);
        }
    }

    private void followTo(LocationData location) {
        // Example: at zoom 12 following zooms to 15; at 17 it stays at 17.
        float zoom = Math.max(map.getCameraPosition().zoom, FOLLOW_ZOOM);
        // Null keeps the current bearing unless the map turns with the heading.
        Float bearing = turnWithHeading ? headingDegrees() : null;
        animateCamera(new LatLng(location.getLatitude(), location.getLongitude()), zoom, bearing, null,
                DEFAULT_DURATION, null, null);
    }

    public final void stopFollowing() {
        following = false;
        turnWithHeading = false;
    }

    /** A camera move the app did not start itself (gesture or map animation) ends following. */
    public final void onCameraMoveStarted() {
        stopFollowing();
    }

    /** azimuth in radians, 0..2pi */
    public final void onHeadingChanged(float azimuth) {
        heading = azimuth;
        refreshCamera();
        // Only when following with turn set does the camera bearing follow the heading; otherwise
        // only the arrow turns.
        if (following && turnWithHeading) {
            animateCamera(null, null, headingDegrees(), null, DEFAULT_DURATION, null, null);
        }
    }

    private float headingDegrees() {
        return (float) Math.toDegrees(heading);
    }

    // ---- saved pins and chains

    public final void setPins(List pins) {
        // Old pin markers come off the map first, so a new list fully replaces the drawn pins.
        for (Marker marker : pinMarkers) {
            marker.remove();
        }
        pinMarkers.clear();
        for (Object item : pins) {
            Pin pin = (Pin) item;
            Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(pin.getLatitude(), pin.getLongitude()))
                    .title(pin.getName()).icon(pinIcon(pin.getColorIndex())).zIndex(1.0f));
            // The tag carries the pin so LiveMapState.onMarkerClick can route a tap to
            // onPinSelected.
            marker.setTag(pin);
            pinMarkers.add(marker);
        }
    }

    /** Chains as polylines, areas as polygons, each with markers on its checkpoints. */
    public final void drawRoutes(List chains) {
        for (Polyline polyline : chainPolylines.keySet()) {
            polyline.remove();
        }
        for (Polygon polygon : chainPolygons.keySet()) {
            polygon.remove();
        }
        for (Marker marker : checkpointMarkers) {
            marker.remove();
        }
        chainPolylines.clear();
        chainPolygons.clear();
        checkpointMarkers.clear();
        // The shapes these pointed to were just removed, so the highlight goes with them.
        selectedPolyline = null;
        selectedPolygon = null;
        for (Object item : chains) {
            RouteInfo chain = (RouteInfo) item;
            int color = color(chain.getColorIndex());
            List<LatLng> points = positions(chain);
            if (chain.isArea()) {
                // the fill is the chain colour at a quarter opacity
                Polygon polygon = map.addPolygon(new PolygonOptions().addAll(points).strokeColor(color)
                        .fillColor((color & 0x00ffffff) | 0x40000000).strokeWidth(LINE_WIDTH).clickable(true));
                // The tag and the map entry both tie the shape to its chain; the map serves
                // getChainForPolygon.
                polygon.setTag(chain);
                chainPolygons.put(polygon, chain);
            } else {
                Polyline polyline = map.addPolyline(new PolylineOptions().addAll(points).color(color)
                        .width(LINE_WIDTH).clickable(true));
                polyline.setTag(chain);
                chainPolylines.put(polyline, chain);
            }
            for (Object p : chain.getPoints()) {
                ChainPoint point = (ChainPoint) p;
                // Only points flagged as checkpoints get markers; the other points only shape the
                // line.
                if (point.isCheckpoint()) {
                    Marker marker = map.addMarker(new MarkerOptions().position(point.getPosition())
                            .title(point.getName()).icon(pinIcon(chain.getColorIndex())).anchor(0.5f, 0.5f)
                            .zIndex(1.0f));
                    // The tag is the point rebuilt with its name and position plus this chain, so
                    // a tapped checkpoint carries its chain with it.
                    marker.setTag(point.copy(point.getName(), point.getPosition(), chain));
                    checkpointMarkers.add(marker);
                }
            }
        }
    }

    /**
     * Null for a shape that the last drawRoutes did not draw.
     */
    public final RouteInfo getChainForPolyline(Polyline polyline) {
        return chainPolylines.get(polyline);
    }

    public final RouteInfo getChainForPolygon(Polygon polygon) {
        return chainPolygons.get(polygon);
    }

    /** Highlights a chain and fits it into view. */
    public final void showChain(RouteInfo chain) {
        unhighlightChain();
        for (Map.Entry<Polyline, RouteInfo> entry : chainPolylines.entrySet()) {
            // Matched by id, not by object identity, so an equal chain held as a different object
            // still finds its drawn shape.
            if (entry.getValue().getId() == chain.getId()) {
                selectedPolyline = entry.getKey();
                selectedPolyline.setWidth(SELECTED_LINE_WIDTH);
            }
        }
        for (Map.Entry<Polygon, RouteInfo> entry : chainPolygons.entrySet()) {
            if (entry.getValue().getId() == chain.getId()) {
                selectedPolygon = entry.getKey();
                selectedPolygon.setStrokeWidth(SELECTED_LINE_WIDTH);
            }
        }
        List<LatLng> points = positions(chain);
        // A chain without points is still highlighted, but the camera stays where it is.
        if (points.isEmpty()) {
            return;
        }
        // Stops following first so the next position fix does not pull the camera away from the
        // chain.
        stopFollowing();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        // 48 dp of padding converted to pixels; at density 2.0 that is 96 px.
        int padding = (int) (48 * fragment.getResources().getDisplayMetrics().density);
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
    }

    private void unhighlightChain() {
        if (selectedPolyline != null) {
            selectedPolyline.setWidth(LINE_WIDTH);
            selectedPolyline = null;
        }
        if (selectedPolygon != null) {
            selectedPolygon.setStrokeWidth(LINE_WIDTH);
            selectedPolygon = null;
        }
    }

    public final void selectPin(Pin pin) {
        select(new LatLng(pin.getLatitude(), pin.getLongitude()));
    }

    public final void selectNode(ChainPoint place) {
        select(place.getPosition());
    }

    private void select(LatLng position) {
        // Clearing first keeps at most one selection marker on the map, and any chain highlight is
        // dropped too.
        clearNodeSelection();
        unhighlightChain();
        selectionMarker = map.addMarker(new MarkerOptions().position(position)
                .icon(LiveMapFragment.drawableToBitmapDescriptor(fragment, R.drawable.map_selection_marker))
                .anchor(0.5f, 0.5f).zIndex(2.0f));
        stopFollowing();
        // Centres on the selection and keeps the current zoom, bearing and tilt.
        animateCamera(position, null, null, null, DEFAULT_DURATION, null, null);
    }

    public final void clearNodeSelection() {
        if (selectionMarker != null) {
            selectionMarker.remove();
            selectionMarker = null;
        }
    }

    // ---- the polyline being drawn

    /** points and checkpoints hold LatLngs or ChainPoints. */
    public final void setRoute(List points, List checkpoints) {
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
        for (Marker marker : routeMarkers) {
            marker.remove();
        }
        routeMarkers.clear();
        List<LatLng> line = new ArrayList<>();
        for (Object point : points) {
            // Entries that are neither a LatLng nor a ChainPoint are skipped.
            LatLng position = toLatLng(point);
            if (position != null) {
                line.add(position);
            }
        }
        int color = ContextCompat.getColor(fragment.requireContext(), R.color.map_route_draft);
        // No polyline is added for an empty draft, so routePolyline stays null.
        if (!line.isEmpty()) {
            routePolyline = map.addPolyline(new PolylineOptions().addAll(line).color(color).width(LINE_WIDTH));
        }
        for (Object checkpoint : checkpoints) {
            LatLng position = toLatLng(checkpoint);
            if (position != null) {
                Marker marker = map.addMarker(new MarkerOptions().position(position)
                        .icon(LiveMapFragment.drawableToBitmapDescriptor(fragment, R.drawable.map_route_point))
                        .anchor(0.5f, 0.5f));
                // Only ChainPoint checkpoints have a name to show as the marker title.
                if (checkpoint instanceof ChainPoint) {
                    marker.setTitle(((ChainPoint) checkpoint).getName());
                }
                routeMarkers.add(marker);
            }
        }
    }

    private static LatLng toLatLng(Object point) {
        if (point instanceof LatLng) {
            return (LatLng) point;
        }
        if (point instanceof ChainPoint) {
            return ((ChainPoint) point).getPosition();
        }
        return null;
    }

    private static List<LatLng> positions(RouteInfo chain) {
        List<LatLng> points = new ArrayList<>();
        for (Object point : chain.getPoints()) {
            // Every point of a chain is cast to ChainPoint, so any other element type throws.
            points.add(((ChainPoint) point).getPosition());
        }
        return points;
    }

    // ---- colours and icons

    private int color(int colorIndex) {
        // colorIndex must lie within ColorPalette.getColors(), whose entries are read as colour
        // resource ids.
        return ContextCompat.getColor(fragment.requireContext(), ColorPalette.getColors()[colorIndex]);
    }

    /** The pin shape tinted in the palette colour, made once per colour. */
    private BitmapDescriptor pinIcon(int colorIndex) {
        BitmapDescriptor icon = pinIcons.get(colorIndex);
        if (icon == null) {
            // mutate so the tint stays on this copy and does not change drawables loaded elsewhere
            // from the same resource.
            Drawable drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.map_pin_marker).mutate();
            drawable.setTint(color(colorIndex));
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // A bitmap of the drawable's intrinsic size; drawing the tinted drawable into it gives
            // pixels the map can use as a marker icon.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            pinIcons.put(colorIndex, icon);
        }
        return icon;
    }
}
