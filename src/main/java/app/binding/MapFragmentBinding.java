/*
 * Inflates the map screen layout and resolves each required child view by ID into final public
 * fields, so callers reach the views without repeated lookups. Callers go through the static
 * inflate method, which looks views up one at a time, in a fixed order, inside a labelled block.
 * The first lookup that returns null breaks out with id still holding that view's resource ID, and
 * the code after the block turns it into a resource name inside a NullPointerException. The
 * private constructor runs only after every lookup has succeeded, and the finished object keeps no
 * state beyond references to the inflated views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import trid.world.live.R;

/**
 * Instances exist only through inflate, so each public field refers to a view inside the same
 * inflated tree, and none of them is null.
 */
public final class MapFragmentBinding {
    /**
     * Holds the inflated layout's root after a cast to ConstraintLayout; getRootView and getRoot
     * both return it.
     */
    private final ConstraintLayout rootView;
    public final ImageView areaIcon;
    public final FloatingActionButton mapChainFab;
    public final MaterialCardView mapCheckpointInfobar;
    public final FrameLayout mapCompass;
    public final ImageView mapCompassImg;
    public final ImageView mapCrossHair;
    public final TextView mapCurrentDirection;
    public final TextView mapCurrentDistance;
    public final TextView mapCurrentGrids;
    public final FloatingActionButton mapFab;
    public final FloatingActionButton mapGotoFab;
    public final TextView mapGridSystem;
    public final Button mapHybridType;
    public final LinearLayout mapLiveGrids;
    public final LinearLayout mapLiveMeasurement;
    public final Button mapLocationButton;
    public final Button mapNormalType;
    public final TextView mapPoiInfobar;
    public final Button mapPolylineAdd;
    public final MaterialCardView mapPolylineControlsCardView;
    public final Button mapPolylineSave;
    public final Button mapPolylineUndo;
    public final Button mapSatelliteType;
    public final MaterialButtonToggleGroup mapTypeGroup;
    public final MapView mapView;
    public final Button mapZoomInButton;
    public final Button mapZoomOutButton;
    public final ImageView routeIcon;
    /**
     * Always inflates without attaching, then adds the root to parent itself when attachToParent
     * is true, so the returned binding wraps the same root either way. If attachToParent is true,
     * parent must be non-null, or addView fails with a NullPointerException. Any required view
     * that is missing makes this method throw instead of returning.
     */
    public static MapFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching the view, so the value it returns
        // is the layout root itself and not the parent, which is what the casts and lookups below
        // expect.
        View root = inflater.inflate(R.layout.fragment_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Set before each lookup so that, after a break, it names the view that was missing and
        // not the last one that was found.
        int id;
        // A break jumps past the return to the throw below; the block can only complete by
        // returning, so the throw runs only for a missing view.
        missingId: {
            id = R.id.area_icon;
            // The cast fails with a ClassCastException if the layout gives this ID to a view of
            // another type; that failure happens here and is not turned into the missing-view
            // message.
            ImageView areaIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (areaIcon == null) {break missingId;}
            id = R.id.map_chain_fab;
            FloatingActionButton mapChainFab = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
            if (mapChainFab == null) {break missingId;}
            id = R.id.map_checkpoint_infobar;
            MaterialCardView mapCheckpointInfobar = (MaterialCardView) ViewBindings.findChildViewById(root, id);
            if (mapCheckpointInfobar == null) {break missingId;}
            id = R.id.map_compass;
            FrameLayout mapCompass = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (mapCompass == null) {break missingId;}
            id = R.id.map_compass_img;
            ImageView mapCompassImg = (ImageView) ViewBindings.findChildViewById(root, id);
            if (mapCompassImg == null) {break missingId;}
            id = R.id.map_cross_hair;
            ImageView mapCrossHair = (ImageView) ViewBindings.findChildViewById(root, id);
            if (mapCrossHair == null) {break missingId;}
            id = R.id.map_current_direction;
            TextView mapCurrentDirection = (TextView) ViewBindings.findChildViewById(root, id);
            if (mapCurrentDirection == null) {break missingId;}
            id = R.id.map_current_distance;
            TextView mapCurrentDistance = (TextView) ViewBindings.findChildViewById(root, id);
            if (mapCurrentDistance == null) {break missingId;}
            id = R.id.map_current_grids;
            TextView mapCurrentGrids = (TextView) ViewBindings.findChildViewById(root, id);
            if (mapCurrentGrids == null) {break missingId;}
            id = R.id.map_fab;
            FloatingActionButton mapFab = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
            if (mapFab == null) {break missingId;}
            id = R.id.map_goto_fab;
            FloatingActionButton mapGotoFab = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
            if (mapGotoFab == null) {break missingId;}
            id = R.id.map_grid_system;
            TextView mapGridSystem = (TextView) ViewBindings.findChildViewById(root, id);
            if (mapGridSystem == null) {break missingId;}
            id = R.id.map_hybrid_type;
            Button mapHybridType = (Button) ViewBindings.findChildViewById(root, id);
            if (mapHybridType == null) {break missingId;}
            id = R.id.map_live_grids;
            LinearLayout mapLiveGrids = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (mapLiveGrids == null) {break missingId;}
            id = R.id.map_live_measurement;
            LinearLayout mapLiveMeasurement = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (mapLiveMeasurement == null) {break missingId;}
            id = R.id.map_location_button;
            Button mapLocationButton = (Button) ViewBindings.findChildViewById(root, id);
            if (mapLocationButton == null) {break missingId;}
            id = R.id.map_normal_type;
            Button mapNormalType = (Button) ViewBindings.findChildViewById(root, id);
            if (mapNormalType == null) {break missingId;}
            id = R.id.map_poi_infobar;
            TextView mapPoiInfobar = (TextView) ViewBindings.findChildViewById(root, id);
            if (mapPoiInfobar == null) {break missingId;}
            id = R.id.map_polyline_add;
            Button mapPolylineAdd = (Button) ViewBindings.findChildViewById(root, id);
            if (mapPolylineAdd == null) {break missingId;}
            id = R.id.map_polyline_controls_card_view;
            MaterialCardView mapPolylineControlsCardView = (MaterialCardView) ViewBindings.findChildViewById(root, id);
            if (mapPolylineControlsCardView == null) {break missingId;}
            id = R.id.map_polyline_save;
            Button mapPolylineSave = (Button) ViewBindings.findChildViewById(root, id);
            if (mapPolylineSave == null) {break missingId;}
            id = R.id.map_polyline_undo;
            Button mapPolylineUndo = (Button) ViewBindings.findChildViewById(root, id);
            if (mapPolylineUndo == null) {break missingId;}
            // Casting the root here means a layout whose root is not a ConstraintLayout fails with
            // a ClassCastException after the first 22 lookups succeed but before the rest are
            // checked.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            id = R.id.map_satellite_type;
            Button mapSatelliteType = (Button) ViewBindings.findChildViewById(root, id);
            if (mapSatelliteType == null) {break missingId;}
            // This card is looked up and checked like the others, so a layout without it makes
            // inflate throw. The constructor, however, stores no field for it.
            id = R.id.map_type_card;
            MaterialCardView mapTypeCard = (MaterialCardView) ViewBindings.findChildViewById(root, id);
            if (mapTypeCard == null) {break missingId;}
            id = R.id.map_type_group;
            MaterialButtonToggleGroup mapTypeGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(root, id);
            if (mapTypeGroup == null) {break missingId;}
            id = R.id.mapView;
            MapView mapView = (MapView) ViewBindings.findChildViewById(root, id);
            if (mapView == null) {break missingId;}
            id = R.id.map_zoom_in_button;
            Button mapZoomInButton = (Button) ViewBindings.findChildViewById(root, id);
            if (mapZoomInButton == null) {break missingId;}
            id = R.id.map_zoom_out_button;
            Button mapZoomOutButton = (Button) ViewBindings.findChildViewById(root, id);
            if (mapZoomOutButton == null) {break missingId;}
            id = R.id.route_icon;
            ImageView routeIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            // This is the last of 29 lookups. Reaching the return means every required view was
            // found with the expected type.
            if (routeIcon == null) {break missingId;}
            // Arguments bind by position. Many neighbouring parameters share a type (Button,
            // TextView, ImageView), so a swapped pair still compiles and silently wires the wrong
            // view. rootLayout is passed twice: as rootView and in the mapPoiInfoCardView
            // slot.
            return new MapFragmentBinding(rootLayout, areaIcon,
                    mapChainFab, mapCheckpointInfobar, mapCompass,
                    mapCompassImg, mapCrossHair, mapCurrentDirection,
                    mapCurrentDistance, mapCurrentGrids, mapFab,
                    mapGotoFab, mapGridSystem, mapHybridType,
                    mapLiveGrids, mapLiveMeasurement, mapLocationButton,
                    mapNormalType, mapPoiInfobar, mapPolylineAdd,
                    mapPolylineControlsCardView, mapPolylineSave,
                    mapPolylineUndo, rootLayout, mapSatelliteType,
                    mapTypeCard, mapTypeGroup, mapView,
                    mapZoomInButton, mapZoomOutButton,
                    routeIcon);
        }
        // Reached only through a break. getResourceName turns the integer ID into its full
        // resource name, so a layout without the zoom-out button yields a message ending in
        // "id/map_zoom_out_button" rather than a bare number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }
    /**
     * Only inflate calls this, and only after every lookup has passed, so each field it sets is
     * non-null. Each parameter is copied to the field with the same name, except
     * mapPoiInfoCardView and mapTypeCardView, which no field keeps.
     */
    private MapFragmentBinding(ConstraintLayout rootView, ImageView areaIcon,
            FloatingActionButton mapChainFab, MaterialCardView mapCheckpointInfobar, FrameLayout mapCompass,
            ImageView mapCompassImg, ImageView mapCrossHair, TextView mapCurrentDirection,
            TextView mapCurrentDistance, TextView mapCurrentGrids, FloatingActionButton mapFab,
            FloatingActionButton mapGotoFab, TextView mapGridSystem, Button mapHybridType,
            LinearLayout mapLiveGrids, LinearLayout mapLiveMeasurement, Button mapLocationButton,
            Button mapNormalType, TextView mapPoiInfobar, Button mapPolylineAdd,
            MaterialCardView mapPolylineControlsCardView, Button mapPolylineSave, Button mapPolylineUndo,
            ConstraintLayout mapPoiInfoCardView, Button mapSatelliteType, MaterialCardView mapTypeCardView,
            MaterialButtonToggleGroup mapTypeGroup, MapView mapView, Button mapZoomInButton,
            Button mapZoomOutButton, ImageView routeIcon) {
        this.rootView = rootView;
        this.areaIcon = areaIcon;
        this.mapChainFab = mapChainFab;
        this.mapCheckpointInfobar = mapCheckpointInfobar;
        this.mapCompass = mapCompass;
        this.mapCompassImg = mapCompassImg;
        this.mapCrossHair = mapCrossHair;
        this.mapCurrentDirection = mapCurrentDirection;
        this.mapCurrentDistance = mapCurrentDistance;
        this.mapCurrentGrids = mapCurrentGrids;
        this.mapFab = mapFab;
        this.mapGotoFab = mapGotoFab;
        this.mapGridSystem = mapGridSystem;
        this.mapHybridType = mapHybridType;
        this.mapLiveGrids = mapLiveGrids;
        this.mapLiveMeasurement = mapLiveMeasurement;
        this.mapLocationButton = mapLocationButton;
        this.mapNormalType = mapNormalType;
        this.mapPoiInfobar = mapPoiInfobar;
        this.mapPolylineAdd = mapPolylineAdd;
        this.mapPolylineControlsCardView = mapPolylineControlsCardView;
        this.mapPolylineSave = mapPolylineSave;
        this.mapPolylineUndo = mapPolylineUndo;
        this.mapSatelliteType = mapSatelliteType;
        this.mapTypeGroup = mapTypeGroup;
        this.mapView = mapView;
        this.mapZoomInButton = mapZoomInButton;
        this.mapZoomOutButton = mapZoomOutButton;
        this.routeIcon = routeIcon;
    }
    /**
     * Returns the same object as getRoot, the root of the inflated tree, to be handed to whatever
     * hosts this layout.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Same value as getRootView. Both accessors return the one root reference set in the
     * constructor.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
