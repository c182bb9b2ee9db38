/*
 * Hosts a Google MapView that draws chains, pins, draft checkpoints and the user's location.
 * onCreateView inflates the binding, starts the MapView, wires the buttons and asks for the map
 * asynchronously. onMapReady then builds the RouteMapController and subscribes to the
 * MainViewModel's LiveData streams. Listener classes in the package reach private state through
 * the public static methods, which mostly forward to the controller or to the view model. Floating
 * panels (compass, live measurement, draft-route controls, checkpoint infobar) open and close with
 * circular reveals. Boolean flags track each panel's state so repeated requests do nothing. Host
 * lifecycle calls are passed on to the MapView.
 */
package app.livemap;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import app.binding.MapFragmentBinding;
import data.ChainPoint;
import geo.Pin;
import geo.RouteInfo;
import app.geo.DistanceUtils;
import app.location.ChainPlot;
import app.location.LocationData;
import settings.AngleUnit;
import trid.world.live.enums.CoordinateSystem;
import app.util.ColorPalette;
import app.util.DimenUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import trid.world.live.MainViewModel;
import trid.world.live.R;

/**
 * Implements OnMapReadyCallback so MapView.getMapAsync in onCreateView can hand the ready
 * GoogleMap back to onMapReady.
 */
public final class LiveMapFragment extends Fragment implements OnMapReadyCallback {

    public static final Companion Companion = new Companion(null);

    /**
     * Built on first use through getArgKeyLatLng, so the initializer does not run when the class
     * loads.
     */
    private static final Lazy argKeyLatLng = LazyKt.lazy(ArgKeyLatLngInitializer.INSTANCE);

    /**
     * Also lazy, read through getArgKeyPlace.
     */
    private static final Lazy argKeyPlace = LazyKt.lazy(ArgKeyPlaceInitializer.INSTANCE);
    /**
     * Set in onCreateView to US formatting with exactly one fraction digit, so 3 becomes "3.0",
     * 2.46 becomes "2.5" and 1234.56 becomes "1,234.6".
     */
    private NumberFormat numberFormat;
    /**
     * Holds the state most recently asked of animateLiveMeasurement, which uses it to skip
     * repeated requests. Code outside the class can change it through setLiveMeasurementVisible.
     */
    private boolean isLiveMeasurementVisible;
    /**
     * Null until onCreateView assigns it. Every read here throws
     * UninitializedPropertyAccessException while it is null, so no method that touches the views
     * may run before onCreateView.
     */
    private MapFragmentBinding binding;
    /**
     * Set by requestLocationPermission so the permission helper is asked only once. Other classes
     * reset it through setPermissionRequested.
     */
    private boolean isPermissionRequested;
    /**
     * Tracks whether the draft-route controls card is shown or being shown.
     * animatePolylineControls compares requests against it.
     */
    private boolean isPolylineControlsVisible;
    /**
     * Tracks the compass panel for animateCompass. onCameraMove drives it from the camera's
     * bearing and tilt.
     */
    private boolean isCompassVisible;
    /**
     * Created in onMapReady and null before that. Every handler checks it, so clicks and LiveData
     * updates that arrive before the map is ready do nothing on the map.
     */
    private RouteMapController mapController;
    /**
     * Tracks the checkpoint/pin infobar for animateCheckpointInfobar. Several handlers hide the
     * bar by passing false, which is a no-op when it is already hidden.
     */
    private boolean isCheckpointInfobarVisible;

    /**
     * Resolves the shared MainViewModel on the first getViewModel call. Following the library's
     * parameter order, the two producers supply the ViewModelStore and the factory.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new ViewModelProducer(this, 0), new ViewModelProducer(this, 1));
    /**
     * Index into ColorPalette.getColors(). It starts at 2, is replaced by the editing pin's colour
     * in onCreateView and by applyColorIndex on each selection, and gives new pins their colour.
     * An index outside the palette throws ArrayIndexOutOfBoundsException wherever it is used.
     */
    private int selectedColorIndex;

    /**
     * Compass image drawable, built once on first use by rotateCompass.
     */
    private final Lazy compassImageDrawableLazy;

    /**
     * Permission helper, built only when requestLocationPermission first needs it.
     */
    private final Lazy permissionHelperLazy;

    public LiveMapFragment() {
        CoordinateSystem.Companion.fromIndex(0);
        AngleUnit.Companion.fromIndex(0);
        // The default palette index used until a pin or chain supplies its own colour.
        this.selectedColorIndex = 2;
        // Both lazies are only registered here. Their initializers run on first getValue, not at
        // construction.
        this.compassImageDrawableLazy = LazyKt.lazy(new LazyInitializer(this, 1));
        this.permissionHelperLazy = LazyKt.lazy(new LazyInitializer(this, 0));
    }

    /**
     * Every access goes through the lazy, so the view model is created on the first call and
     * reused afterwards.
     */
    private final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        Intrinsics.checkNotNullParameter(map, "mMap");
        // The controller must exist before the observers below are registered. LiveData can
        // deliver its current value during observe, and the handlers need the controller at that
        // point.
        this.mapController = new RouteMapController(this, map);
        // Reapplies the map type kept in the view model, so a recreated view shows the same type
        // the user last chose.
        int mapType = getViewModel().getMapType();
        RouteMapController routeMapController = this.mapController;
        if (routeMapController != null) {
            routeMapController.setMapType(mapType);
        }
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        MaterialButtonToggleGroup materialButtonToggleGroup = mapFragmentBinding.mapTypeGroup;
        int i = R.id.map_normal_type;
        // The satellite and hybrid types check their buttons, and every other value checks normal.
        // These match the types the click handlers below pass to setMapType.
        switch (mapType) {
            case GoogleMap.MAP_TYPE_SATELLITE:
                i = R.id.map_satellite_type;
                break;
            case GoogleMap.MAP_TYPE_HYBRID:
                i = R.id.map_hybrid_type;
                break;
        }
        // Syncs the toggle group with the map type without changing the map itself.
        materialButtonToggleGroup.check(i);
        // All observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed, not when the fragment is.
        getViewModel().getAllChains().observe(getViewLifecycleOwner(), new LiveObserver(this, 0));
        getViewModel().getAllPins().observe(getViewLifecycleOwner(), new LiveObserver(this, 1));
        getViewModel().getRotation().observe(getViewLifecycleOwner(), new LiveObserver(this, 2));
        // With permission the location button becomes usable and a ZoomInObserver watches
        // location. The general location observer below is registered in both cases, so with
        // permission location has two observers.
        if (getViewModel().hasLocationPermission()) {
            MapFragmentBinding mapFragmentBinding2 = this.binding;
            if (mapFragmentBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mapFragmentBinding2.mapLocationButton.setEnabled(true);
            getViewModel().getLocation().observe(getViewLifecycleOwner(), new ZoomInObserver(this));
        }
        getViewModel().getLocation().observe(getViewLifecycleOwner(), new LiveObserver(this, 3));
        getViewModel().getDraftPosition().observe(getViewLifecycleOwner(), new LiveObserver(this, 4));
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new LiveObserver(this, 5));
        getViewModel().getChainLoading().observe(getViewLifecycleOwner(), new LiveObserver(this, 6));
        getViewModel().getChainDraft().observe(getViewLifecycleOwner(), new LiveObserver(this, 7));
        getViewModel().getPinDraft().observe(getViewLifecycleOwner(), new LiveObserver(this, 8));
        getViewModel().getCheckpoints().observe(getViewLifecycleOwner(), new LiveObserver(this, 9));
        // After the observers are set up, the camera is refreshed and the centre readout is filled
        // once, before the user moves the map.
        RouteMapController routeMapController2 = this.mapController;
        if (routeMapController2 != null) {
            routeMapController2.refreshCamera();
        }
        updateMapCenter(this, null, null, 3);
        RouteMapController routeMapController3 = this.mapController;
        if (routeMapController3 != null) {
            // Passes the current value straight through. It is null when no location has been
            // delivered yet.
            routeMapController3.showLocation(getViewModel().getLocation().getValue());
        }
    }

    public static final Lazy getArgKeyLatLng() {
        return argKeyLatLng;
    }

    public static final Lazy getArgKeyPlace() {
        return argKeyPlace;
    }

    /**
     * The static accessors from here on give listener classes in the package access to private
     * state and behaviour.
     */
    public static final RouteMapController getMapController(LiveMapFragment fragment) {
        return fragment.mapController;
    }

    public static final MainViewModel getViewModel(LiveMapFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void setPermissionRequested(LiveMapFragment fragment, boolean requested) {
        fragment.isPermissionRequested = requested;
    }

    public static final MapFragmentBinding getBinding(LiveMapFragment fragment) {
        return fragment.binding;
    }

    public static final void setCheckpointInfobarVisible(LiveMapFragment fragment, boolean visible) {
        fragment.isCheckpointInfobarVisible = visible;
    }

    /**
     * Maps a tapped polyline back to its chain. A polyline the controller does not know returns
     * null and is ignored. Selection is only recorded in the view model here.
     */
    public static final void onPolylineClick(LiveMapFragment fragment, Polyline polyline) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            RouteInfo chain = routeMapController.getChainForPolyline(polyline);
            if (chain != null) {
                fragment.getViewModel().selectChainId(Long.valueOf(chain.getId()));
            }
        }
    }

    /**
     * Same as onPolylineClick but for area outlines drawn as polygons.
     */
    public static final void onPolygonClick(LiveMapFragment fragment, Polygon polygon) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            RouteInfo chain = routeMapController.getChainForPolygon(polygon);
            if (chain != null) {
                fragment.getViewModel().selectChainId(Long.valueOf(chain.getId()));
            }
        }
    }

    public static final void setPolylineControlsVisible(LiveMapFragment fragment, boolean visible) {
        fragment.isPolylineControlsVisible = visible;
    }

    public static final void onCheckpointSelected(LiveMapFragment fragment, ChainPoint place) {
        fragment.showCheckpoint(place);
    }

    public static final void setLiveMeasurementVisible(LiveMapFragment fragment, boolean visible) {
        fragment.isLiveMeasurementVisible = visible;
    }

    public static final void setCompassVisible(LiveMapFragment fragment, boolean visible) {
        fragment.isCompassVisible = visible;
    }

    /**
     * Same steps as followLocation: hide the infobar, then let the controller follow the position,
     * optionally turning with the heading.
     */
    public static final void onFollowLocationRequested(LiveMapFragment fragment, boolean turnWithHeading) {
        fragment.animateCheckpointInfobar(false);
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            routeMapController.followLocation(turnWithHeading);
        }
    }

    public static final void animateLiveMeasurementFromRoot(LiveMapFragment fragment, boolean show) {
        fragment.animateLiveMeasurement(show);
    }

    public static final void onCompassRotated(LiveMapFragment fragment, float bearing, float tilt) {
        fragment.rotateCompass(bearing, tilt);
    }

    /**
     * Called while the camera moves. The compass shows only when the map is rotated or tilted.
     * Bearing 0 with tilt 0 hides it, and bearing 30 with tilt 0 shows it and turns the image by
     * -30 degrees.
     */
    public static final void onCameraMove(LiveMapFragment fragment) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            // Refreshes the coordinate readout and the distance and direction from the user to the
            // new camera centre.
            updateMapCenter(fragment, null, null, 3);
            float bearing = routeMapController.getBearing();
            float tilt = routeMapController.getTilt();
            if (bearing == 0.0f && tilt == 0.0f) {
                fragment.animateCompass(false);
            } else {
                fragment.animateCompass(true);
                fragment.rotateCompass(bearing, tilt);
            }
            routeMapController.refreshCamera();
        }
    }

    public static final void onCameraMoveStarted(LiveMapFragment fragment, int reason) {
        // A gesture clears the node selection and hides the infobar. Every reason except the app's
        // own animation is passed on to the controller.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            RouteMapController routeMapController = fragment.mapController;
            if (routeMapController != null) {
                routeMapController.clearNodeSelection();
            }
            fragment.animateCheckpointInfobar(false);
        }
        if (reason != GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            RouteMapController routeMapController = fragment.mapController;
            if (routeMapController != null) {
                routeMapController.onCameraMoveStarted();
            }
        }
    }

    /**
     * Stores the current camera centre, not a tapped point, as the draft position.
     */
    public static final void onSetDraftClick(LiveMapFragment fragment, View view) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            LatLng cameraTarget = routeMapController.getCameraTarget();
            fragment.getViewModel().setDraftCoordinates(cameraTarget.latitude, cameraTarget.longitude);
        }
    }

    public static final void onNewChainClick(LiveMapFragment fragment, View view) {
        fragment.getViewModel().showChainLoading();
    }

    /**
     * Turns a drawable resource into a marker icon by drawing it at its intrinsic size into an
     * ARGB_8888 bitmap, so a 48 by 48 drawable gives a 48 by 48 icon. A missing resource gives
     * null. A drawable with no intrinsic size reports -1, which makes Bitmap.createBitmap throw.
     */
    public static final BitmapDescriptor drawableToBitmapDescriptor(LiveMapFragment fragment, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(fragment.requireContext(), drawableRes);
        BitmapDescriptor markerIcon;
        if (drawable == null) {
            markerIcon = null;
        } else {
            // Bounds must be set before draw, otherwise the drawable paints into an empty
            // rectangle and the bitmap stays blank.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            drawable.draw(new Canvas(bitmap));
            markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        return markerIcon;
    }

    /**
     * Only the first value of the triple, the azimuth, reaches the controller. The other two are
     * unboxed but not used.
     */
    public static final void onHeadingUpdate(LiveMapFragment fragment, Triple heading) {
        float azimuth = ((Number) heading.component1()).floatValue();
        ((Number) heading.component2()).floatValue();
        ((Number) heading.component3()).floatValue();
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            routeMapController.onHeadingChanged(azimuth);
        }
    }

    /**
     * Redraws the draft route and updates the controls. The save button needs at least two points:
     * one point leaves it disabled, and zero points also hides the whole control card through
     * hidePolylineControls.
     */
    public static final void onRouteChanged(LiveMapFragment fragment, ChainPlot route) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            routeMapController.setRoute(route.getPoints(), route.getCheckpoints());
        }
        MapFragmentBinding mapFragmentBinding = fragment.binding;
        if (mapFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mapFragmentBinding.mapPolylineSave.setEnabled(route.getSize() >= 2);
        if (route.getSize() == 0) {
            fragment.hidePolylineControls();
        }
    }

    /**
     * Redraws all pins and hides the infobar, so a reload never leaves a shown selection on
     * screen.
     */
    public static final void onAllPinsLoaded(LiveMapFragment fragment, List list) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            Intrinsics.checkNotNullExpressionValue(list, "allPins");
            routeMapController.setPins(list);
        }
        fragment.animateCheckpointInfobar(false);
    }

    /**
     * The readout and the distance both come from the controller's current camera target. Without
     * a controller the method does nothing.
     */
    static void updateMapCenter(LiveMapFragment fragment, Double latitude, Double longitude, int mask) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            LatLng cameraTarget = routeMapController.getCameraTarget();
            Intrinsics.checkNotNullParameter(cameraTarget, "<this>");
            double centerLatitude = cameraTarget.latitude;
            Intrinsics.checkNotNullParameter(cameraTarget, "<this>");
            double centerLongitude = cameraTarget.longitude;
            MapFragmentBinding mapFragmentBinding = fragment.binding;
            if (mapFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mapFragmentBinding.mapCurrentGrids.setText(MainViewModel.formatPosition(fragment.getViewModel(), centerLatitude, centerLongitude, null, 4));
            // The same centre is passed on, so the distance and direction refer to the point shown
            // in the readout.
            fragment.updateDistance(centerLatitude, centerLongitude);
        }
    }

    /**
     * Selects the checkpoint's chain in the view model. A checkpoint without a chain makes
     * Intrinsics.checkNotNull throw NullPointerException.
     */
    public static final void onCheckpointGotoClick(LiveMapFragment fragment, ChainPoint checkpoint, View view) {
        MainViewModel viewModel = fragment.getViewModel();
        RouteInfo chain = checkpoint.getChain();
        Intrinsics.checkNotNull(chain);
        viewModel.selectChainId(Long.valueOf(chain.getId()));
    }

    public static final void onPinInfobarClick(LiveMapFragment fragment, Pin pin, View view) {
        fragment.getViewModel().selectPinId(Long.valueOf(pin.getId()));
    }

    /**
     * The distance is recomputed first. It reads the location from the view model, not from the
     * parameter, so it uses whatever value LiveData currently holds.
     */
    public static final void onLocationChanged(LiveMapFragment fragment, LocationData location) {
        fragment.updateDistance(null, null);
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            Intrinsics.checkNotNullExpressionValue(location, "it");
            routeMapController.onLocationUpdate(location);
        }
    }

    /**
     * An area clears any selected node, hides the infobar and has the controller show the whole
     * chain. Any other chain is shown through its first point as a checkpoint.
     */
    public static final void onChainChanged(LiveMapFragment fragment, RouteInfo chain) {
        Intrinsics.checkNotNullExpressionValue(chain, "chain");
        if (chain.isArea()) {
            RouteMapController routeMapController = fragment.mapController;
            if (routeMapController != null) {
                routeMapController.clearNodeSelection();
            }
            fragment.animateCheckpointInfobar(false);
            RouteMapController routeMapController2 = fragment.mapController;
            if (routeMapController2 != null) {
                routeMapController2.showChain(chain);
                return;
            }
            return;
        }
        // copy$default with mask 3 keeps the first two fields of the first point and replaces only
        // the chain, so the infobar can name the route. A non-area chain with no points makes
        // get(0) throw IndexOutOfBoundsException.
        fragment.showCheckpoint(ChainPoint.copy$default(chain.getPoints().get(0), null, null, chain, 3));
    }

    /**
     * Shows a pin in the infobar in the pin's colour. Both type icons are hidden because a pin is
     * neither route nor area. The infobar's click listener is replaced with one bound to this pin.
     */
    public static final void onPinSelected(LiveMapFragment fragment, Pin pin) {
        Intrinsics.checkNotNullExpressionValue(pin, "pin");
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            routeMapController.selectPin(pin);
        }
        fragment.setCheckpointTitle(pin.getName(), Integer.valueOf(pin.getColorIndex()));
        MapFragmentBinding mapFragmentBinding = fragment.binding;
        if (mapFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mapFragmentBinding.areaIcon.setVisibility(View.INVISIBLE);
        mapFragmentBinding.routeIcon.setVisibility(View.INVISIBLE);
        mapFragmentBinding.mapCheckpointInfobar.setOnClickListener(new ItemClickAdapter(fragment, pin));
        fragment.animateCheckpointInfobar(true);
        // applyColorIndex also stores the pin's colour as selectedColorIndex, so the next pin
        // added takes this colour.
        fragment.applyColorIndex(pin.getColorIndex());
    }

    public static final void onResetCameraClick(LiveMapFragment fragment, View view) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            routeMapController.resetCamera();
        }
    }

    public static final void onZoomInClick(LiveMapFragment fragment, View view) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            routeMapController.zoomIn();
        }
    }

    public static final void onZoomOutClick(LiveMapFragment fragment, View view) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            routeMapController.zoomOut();
        }
    }

    /**
     * Removes only the newest draft checkpoint. Long-pressing undo clears them all.
     * FLAG_IGNORE_GLOBAL_SETTING makes the tap buzz even when system touch feedback is off.
     */
    public static final void onUndoClick(LiveMapFragment fragment, Button button, View view) {
        fragment.getViewModel().removeLastCheckpoint();
        button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    public static final void onMapTypeHybridClick(LiveMapFragment fragment, View view) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            routeMapController.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        }
    }

    public static final void onPolylineSaveClick(LiveMapFragment fragment, View view) {
        fragment.getViewModel().newChainFromCheckpoints();
    }

    /**
     * Long press follows the location and turns the map with the heading, while a short press
     * follows without turning. Returning true consumes the long press, so no click fires as well.
     */
    public static final boolean onLocationButtonLongClick(LiveMapFragment fragment, View view) {
        fragment.followLocation(true);
        return true;
    }

    public static final void onLocationButtonClick(LiveMapFragment fragment, View view) {
        fragment.followLocation(false);
    }

    /**
     * Opens the naming dialog for a new checkpoint instead of adding an unnamed one. Returning
     * true stops the click listener from also running.
     */
    public static final boolean onAddButtonLongClick(LiveMapFragment fragment, Button button, View view) {
        fragment.showNewCheckpointDialog();
        button.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        return true;
    }

    public static final void onAddPinClick(LiveMapFragment fragment, View view) {
        fragment.addPinAtCenter();
    }

    /**
     * A tap centres the camera on the tapped point. Stopping follow mode afterwards keeps the next
     * location update from pulling the camera back.
     */
    public static final void onMapClick(LiveMapFragment fragment, LatLng latLng) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            RouteMapController.animateCamera(routeMapController, latLng, null, null, null, 0, null, null, 126);
        }
        RouteMapController routeMapController2 = fragment.mapController;
        if (routeMapController2 != null) {
            routeMapController2.stopFollowing();
        }
    }

    public static final boolean onNewCheckpointLongClick(LiveMapFragment fragment, View view) {
        fragment.showNewCheckpointDialog();
        return true;
    }

    /**
     * Unlike a single tap on undo, a long press empties every draft checkpoint.
     */
    public static final boolean onUndoLongClick(LiveMapFragment fragment, View view) {
        fragment.getViewModel().clearCheckpoints();
        return true;
    }

    public static final void onMapTypeSatelliteClick(LiveMapFragment fragment, View view) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            routeMapController.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
    }

    public static final void onMapTypeNormalClick(LiveMapFragment fragment, View view) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            routeMapController.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    /**
     * Only true has an effect: it clears the pin draft and hides the loading state. False does
     * nothing, and null fails the Kotlin null check with an exception.
     */
    public static final void onUndoPolylineChanged(LiveMapFragment fragment, Boolean bool) {
        Intrinsics.checkNotNullExpressionValue(bool, "toUndoPolyline");
        if (bool.booleanValue()) {
            fragment.getViewModel().setPinDraft(null);
            fragment.getViewModel().hideLoading();
        }
    }

    /**
     * Adds a pin at the map centre when the flag is true. Before the map is ready addPinAtCenter
     * returns without adding anything.
     */
    public static final void onAddPinRequested(LiveMapFragment fragment, Boolean bool) {
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            fragment.addPinAtCenter();
        }
    }

    /**
     * Three cases. TRUE asks for location permission unless the chains guide is already showing,
     * enables undo and add, hides the chain FAB and reveals the route controls. FALSE runs
     * hidePolylineControls. null does nothing, since areEqual handles null.
     */
    public static final void onPermissionGrantedChanged(LiveMapFragment fragment, Boolean granted) {
        if (Intrinsics.areEqual(granted, Boolean.TRUE)) {
            if (!fragment.getViewModel().isChainsGuideShown()) {
                fragment.requestLocationPermission();
            }
            MapFragmentBinding mapFragmentBinding = fragment.binding;
            if (mapFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mapFragmentBinding.mapPolylineUndo.setEnabled(true);
            mapFragmentBinding.mapPolylineAdd.setEnabled(true);
            mapFragmentBinding.mapChainFab.hide();
            fragment.animatePolylineControls(true);
        } else if (Intrinsics.areEqual(granted, Boolean.FALSE)) {
            fragment.hidePolylineControls();
        }
    }

    /**
     * Shows the new system's label, then rewrites the centre readout so it appears in the new
     * coordinate system at once.
     */
    public static final void onCoordinateSystemChanged(LiveMapFragment fragment, CoordinateSystem coordinateSystem) {
        Intrinsics.checkNotNullExpressionValue(coordinateSystem, "it");
        MapFragmentBinding mapFragmentBinding = fragment.binding;
        if (mapFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mapFragmentBinding.mapGridSystem.setText(fragment.getResources().getString(coordinateSystem.getLabelRes()));
        updateMapCenter(fragment, null, null, 3);
    }

    /**
     * Only the distance and direction labels depend on the angle unit, so only updateDistance runs
     * again.
     */
    public static final void onAngleUnitChanged(LiveMapFragment fragment, AngleUnit angleUnit) {
        Intrinsics.checkNotNullExpressionValue(angleUnit, "it");
        fragment.updateDistance(null, null);
    }

    /**
     * Redraws all chains and hides the infobar, which might otherwise describe a chain that was
     * replaced.
     */
    public static final void onChainsLoaded(LiveMapFragment fragment, List list) {
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            Intrinsics.checkNotNullExpressionValue(list, "allChains");
            routeMapController.drawRoutes(list);
        }
        fragment.animateCheckpointInfobar(false);
    }

    /**
     * Checks the dialog input after trimming it. A comma or semicolon anywhere gives the invalid
     * error, and more than 20 characters gives the too-long error. In both cases the dialog stays
     * open. For example "A,B" is rejected, "  abc  " is saved as "abc", and a 21-character name is
     * refused. Text that is null leaves everything unchanged.
     */
    public static final void onAddCheckpointDialogConfirm(TextInputEditText editText, TextInputLayout inputLayout, LiveMapFragment fragment, AlertDialog dialog, View view) {
        CharSequence trimmed;
        Editable text = editText.getText();
        if (text != null && (trimmed = StringsKt.trim(text)) != null) {
            int errorRes;
            if (new Regex("[;,]").containsMatchIn(trimmed)) {
                errorRes = R.string.checkpoint_invalid_error;
            } else {
                if (trimmed.length() <= 20) {
                    String string = trimmed.toString();
                    // On valid input the dialog is dismissed even when the map is not ready yet,
                    // in which case no checkpoint is added.
                    RouteMapController routeMapController = fragment.mapController;
                    if (routeMapController != null) {
                        LatLng cameraTarget = routeMapController.getCameraTarget();
                        fragment.getViewModel().addCheckpoint(cameraTarget, string);
                    }
                    dialog.dismiss();
                    return;
                }
                errorRes = R.string.checkpoint_name_too_long_error;
            }
            inputLayout.setError(fragment.getString(errorRes));
        }
    }

    // The new-checkpoint dialog's button (InputDialogClickListener kind 0).
    public static final void handleInputDialog(TextInputEditText editText, TextInputLayout inputLayout, LiveMapFragment fragment, AlertDialog dialog, View view) {
        onAddCheckpointDialogConfirm(editText, inputLayout, fragment, dialog, view);
    }

    /**
     * Adds a checkpoint at the current camera centre, or does nothing when there is no controller
     * yet.
     */
    static void addCheckpointWithName$default(LiveMapFragment fragment, String name, int mask) {
        // bit 0 of the mask selects the default name
        if ((mask & 1) != 0) {
            name = "";
        }
        RouteMapController routeMapController = fragment.mapController;
        if (routeMapController != null) {
            LatLng cameraTarget = routeMapController.getCameraTarget();
            fragment.getViewModel().addCheckpoint(cameraTarget, name);
        }
    }

    /**
     * Builds the checkpoint-naming dialog. The button's listener runs the checks in
     * onAddCheckpointDialogConfirm and closes the dialog only on valid input.
     */
    private final void showNewCheckpointDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).setView(R.layout.dialog_new_checkpoint).create();
        // The lookups below come after show() because the dialog installs its custom layout when
        // it is first shown. Before that, findViewById would return null.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Only the inflated layout's own background shows around the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextInputLayout textInputLayout = alertDialog.findViewById(R.id.new_checkpoint_input);
        TextInputEditText textInputEditText = alertDialog.findViewById(R.id.new_checkpoint_edit_text);
        textInputEditText.setOnKeyListener(new InputKeyListener(textInputEditText, textInputLayout, 0));
        Button button = alertDialog.findViewById(R.id.new_checkpoint_add_button);
        button.setOnClickListener(new InputDialogClickListener(textInputEditText, textInputLayout, this, alertDialog));
    }

    /**
     * Reveals or hides the live-measurement panel as a circle from its centre. The radius is half
     * the panel's diagonal, so a 200 by 100 panel opens from (100, 50) with radius about 111.8. A
     * repeat request does nothing, and showing needs location permission while hiding does not.
     */
    private final void animateLiveMeasurement(final boolean show) {
        if (this.isLiveMeasurementVisible != show) {
            if (!show || getViewModel().hasLocationPermission()) {
                MapFragmentBinding mapFragmentBinding = this.binding;
                if (mapFragmentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearLayout = mapFragmentBinding.mapLiveMeasurement;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.mapLiveMeasurement");
                int centerX = linearLayout.getWidth() / 2;
                int centerY = linearLayout.getHeight() / 2;
                float radius = (float) Math.hypot(centerX, centerY);
                if (show) {
                    // createCircularReveal throws when the view cannot be animated, for example
                    // when it is detached. The catch then just shows the view, and finally marks
                    // it visible either way.
                    try {
                        Animator animator = ViewAnimationUtils.createCircularReveal(linearLayout, centerX, centerY, 0.0f, radius);
                        // Visibility is set before the animation starts, so the reveal is seen
                        // growing from radius zero.
                        linearLayout.setVisibility(View.VISIBLE);
                        animator.setDuration(200L);
                        animator.start();
                    } catch (Exception e) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } finally {
                        this.isLiveMeasurementVisible = true;
                    }
                } else {
                    // The collapse leaves the flag unchanged and hands the view to
                    // FadeOutListener. Only the catch path hides it and clears the flag directly.
                    try {
                        Animator animator = ViewAnimationUtils.createCircularReveal(linearLayout, centerX, centerY, radius, 0.0f);
                        animator.addListener(new FadeOutListener(linearLayout, this));
                        animator.setDuration(200L);
                        animator.start();
                    } catch (Exception e) {
                        linearLayout.setVisibility(View.INVISIBLE);
                        this.isLiveMeasurementVisible = false;
                    }
                }
            }
        }
    }

    /**
     * Same pattern as animateLiveMeasurement but for the compass, and with no permission check.
     * The circle grows from the compass centre to the half diagonal.
     */
    private final void animateCompass(boolean show) {
        if (this.isCompassVisible == show) {
            return;
        }
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FrameLayout frameLayout = mapFragmentBinding.mapCompass;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.mapCompass");
        int centerX = frameLayout.getWidth() / 2;
        int centerY = frameLayout.getHeight() / 2;
        float radius = (float) Math.hypot(centerX, centerY);
        if (show) {
            // The returns inside try still run finally, so the flag is true after any show
            // attempt, animated or not.
            try {
                Animator animator = ViewAnimationUtils.createCircularReveal(frameLayout, centerX, centerY, 0.0f, radius);
                frameLayout.setVisibility(View.VISIBLE);
                animator.setDuration(200L);
                animator.start();
                return;
            } catch (Exception e) {
                frameLayout.setVisibility(View.VISIBLE);
                return;
            } finally {
                this.isCompassVisible = true;
            }
        }
        try {
            Animator animator = ViewAnimationUtils.createCircularReveal(frameLayout, centerX, centerY, radius, 0.0f);
            animator.addListener(new FadeOutListener(frameLayout, this));
            animator.setDuration(200L);
            animator.start();
        } catch (Exception e) {
            frameLayout.setVisibility(View.INVISIBLE);
            this.isCompassVisible = false;
        }
    }

    /**
     * Same reveal pattern as the other panels, but the origin is the bottom middle of the card
     * because centerY is the full height. A 300 by 80 card opens from (150, 80) with radius
     * hypot(150, 80) = 170.
     */
    private final void animatePolylineControls(final boolean show) {
        if (this.isPolylineControlsVisible == show) {
            return;
        }
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        MaterialCardView materialCardView = mapFragmentBinding.mapPolylineControlsCardView;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "binding.mapPolylineControlsCardView");
        int centerX = materialCardView.getWidth() / 2;
        int centerY = materialCardView.getHeight();
        float radius = (float) Math.hypot(centerX, centerY);
        if (show) {
            try {
                Animator animator = ViewAnimationUtils.createCircularReveal(materialCardView, centerX, centerY, 0.0f, radius);
                materialCardView.setVisibility(View.VISIBLE);
                animator.setDuration(200L);
                animator.start();
                return;
            } catch (Exception e) {
                materialCardView.setVisibility(View.VISIBLE);
                return;
            } finally {
                this.isPolylineControlsVisible = true;
            }
        }
        try {
            Animator animator = ViewAnimationUtils.createCircularReveal(materialCardView, centerX, centerY, radius, 0.0f);
            // HideListener kind 0 receives the card once the collapse animation ends. The flag is
            // not changed on this path.
            animator.addListener(new HideListener(materialCardView, this, 0));
            animator.setDuration(200L);
            animator.start();
        } catch (Exception e) {
            materialCardView.setVisibility(View.INVISIBLE);
            this.isPolylineControlsVisible = false;
        }
    }

    /**
     * The infobar reveals from its top middle, since y is 0, and the radius reaches the bottom
     * corners. A 400 by 60 bar opens from (200, 0) with radius hypot(200, 60), about 208.8.
     */
    private final void animateCheckpointInfobar(final boolean show) {
        if (this.isCheckpointInfobarVisible == show) {
            return;
        }
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        MaterialCardView materialCardView = mapFragmentBinding.mapCheckpointInfobar;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "binding.mapCheckpointInfobar");
        int centerX = materialCardView.getWidth() / 2;
        float radius = (float) Math.hypot(centerX, materialCardView.getHeight());
        if (show) {
            try {
                Animator animator = ViewAnimationUtils.createCircularReveal(materialCardView, centerX, 0, 0.0f, radius);
                materialCardView.setVisibility(View.VISIBLE);
                animator.setDuration(200L);
                animator.start();
                return;
            } catch (Exception e) {
                materialCardView.setVisibility(View.VISIBLE);
                return;
            } finally {
                this.isCheckpointInfobarVisible = true;
            }
        }
        try {
            Animator animator = ViewAnimationUtils.createCircularReveal(materialCardView, centerX, 0, radius, 0.0f);
            animator.addListener(new HideListener(materialCardView, this, 1));
            animator.setDuration(200L);
            animator.start();
        } catch (Exception e) {
            materialCardView.setVisibility(View.INVISIBLE);
            this.isCheckpointInfobarVisible = false;
        }
    }

    /**
     * Sets the infobar title and colours it from the palette, or black when colorIndex is null.
     * The view's tag keeps the last colour applied.
     */
    private final void setCheckpointTitle(String title, Integer colorIndex) {
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mapFragmentBinding.mapPoiInfobar.setText(title);
        // Selecting the text view lets marquee ellipsizing scroll, if the layout uses it.
        mapFragmentBinding.mapPoiInfobar.setSelected(true);
        final int color = ContextCompat.getColor(requireContext(), colorIndex != null ? ColorPalette.getColors()[colorIndex.intValue()].intValue() : android.R.color.black);
        Integer tag = (Integer) mapFragmentBinding.mapPoiInfobar.getTag();
        // The first call has no earlier colour to start from, so it sets the text, stroke and icon
        // tints at once and stores the colour in the tag.
        if (tag == null) {
            mapFragmentBinding.mapPoiInfobar.setTag(Integer.valueOf(color));
            mapFragmentBinding.mapPoiInfobar.setTextColor(color);
            ColorStateList colorStateListValueOf = ColorStateList.valueOf(color);
            Intrinsics.checkNotNullExpressionValue(colorStateListValueOf, "valueOf(color)");
            mapFragmentBinding.mapCheckpointInfobar.setStrokeColor(colorStateListValueOf);
            mapFragmentBinding.areaIcon.setImageTintList(colorStateListValueOf);
            mapFragmentBinding.routeIcon.setImageTintList(colorStateListValueOf);
            return;
        }
        // On later calls the stroke changes at once, while the other tints fade from the stored
        // colour to the new one over 150 ms through ColorTintAction.
        mapFragmentBinding.mapCheckpointInfobar.setStrokeColor(ColorStateList.valueOf(color));
        ColorAnimator.animateColor(tag, color, 150L, new ColorTintAction(this, 7));
    }

    /**
     * Hands a new pin at the camera centre, in the selected colour, to the view model for editing.
     * Without a controller nothing is created, but true is still returned.
     */
    private final boolean addPinAtCenter() {
        RouteMapController routeMapController = this.mapController;
        if (routeMapController == null) {
            return true;
        }
        LatLng cameraTarget = routeMapController.getCameraTarget();
        Pin pin = new Pin("", cameraTarget.latitude, cameraTarget.longitude, this.selectedColorIndex, 0L, null, null, 112);
        getViewModel().editPin(pin);
        return true;
    }

    /**
     * Shows the distance and direction from the user's last location to the given point. A null
     * latitude or longitude means the camera centre. Nothing changes while no location has been
     * delivered.
     */
    @SuppressLint({"SetTextI18n"})
    private final void updateDistance(Double latitude, Double longitude) {
        LocationData location = getViewModel().getLocation().getValue();
        if (location == null) {
            return;
        }
        if (latitude == null || longitude == null) {
            RouteMapController routeMapController = this.mapController;
            if (routeMapController == null) {
                return;
            }
            Intrinsics.checkNotNull(routeMapController);
            LatLng cameraTarget = routeMapController.getCameraTarget();
            latitude = cameraTarget.latitude;
            longitude = cameraTarget.longitude;
        }
        LatLng current = new LatLng(location.getLatitude(), location.getLongitude());
        LatLng target = new LatLng(latitude, longitude);
        double distance = DistanceUtils.computeDistance(current, target);
        double bearing = DistanceUtils.computeBearing(current, target);
        // The bearing is moved into 0 to 360 degrees, so -90 becomes 270.
        if (bearing < 0.0d) {
            bearing += 360;
        }
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mapFragmentBinding.mapCurrentDistance.setText(DimenUtils.formatDistance(distance));
        // Degrees are converted to radians before formatting, so 270 degrees is passed as about
        // 4.712.
        mapFragmentBinding.mapCurrentDirection.setText(getViewModel().formatAngle((float) (bearing / 180 * Math.PI), false));
    }

    /**
     * The lazy result is checked for null before the cast, so a missing compass drawable fails
     * here instead of in the matrix code.
     */
    private final Drawable compassImageDrawable() {
        Object value = this.compassImageDrawableLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-compassImageDrawable>(...)");
        return (Drawable) value;
    }

    /**
     * Turns the compass image the opposite way to the camera bearing, around the drawable's
     * centre. It then squashes the image vertically by cos(tilt) to suggest perspective: tilt 0
     * keeps full height and tilt 60 halves it.
     */
    private final void rotateCompass(float rotation, float tilt) {
        Matrix matrix = new Matrix();
        matrix.postRotate(-rotation, compassImageDrawable().getIntrinsicWidth() / 2.0f, compassImageDrawable().getIntrinsicHeight() / 2.0f);
        matrix.postScale(1.0f, (float) Math.cos((tilt / 180) * (float) Math.PI), compassImageDrawable().getIntrinsicWidth() / 2.0f, compassImageDrawable().getIntrinsicHeight() / 2.0f);
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // An image matrix only takes effect when the ImageView uses the MATRIX scale type.
        mapFragmentBinding.mapCompassImg.setImageMatrix(matrix);
    }

    /**
     * Each selection reveals the live-measurement panel (if permission allows), stores the colour
     * index for future pins and fades the add FAB to that colour. An index outside the palette
     * throws.
     */
    private final void applyColorIndex(int colorIndex) {
        animateLiveMeasurement(true);
        this.selectedColorIndex = colorIndex;
        tintFabBackground(ContextCompat.getColor(requireContext(), ColorPalette.getColors()[colorIndex]));
    }

    /**
     * The reverse of the TRUE branch of onPermissionGrantedChanged: the chain FAB returns, all
     * three draft buttons are disabled and the control card collapses.
     */
    private final void hidePolylineControls() {
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mapFragmentBinding.mapChainFab.show();
        mapFragmentBinding.mapPolylineUndo.setEnabled(false);
        mapFragmentBinding.mapPolylineAdd.setEnabled(false);
        mapFragmentBinding.mapPolylineSave.setEnabled(false);
        animatePolylineControls(false);
    }

    /**
     * Fades the add FAB's background from its current tint to the given colour over 150 ms. A null
     * colour changes nothing.
     */
    private final void tintFabBackground(Integer color) {
        if (color != null) {
            MapFragmentBinding mapFragmentBinding = this.binding;
            if (mapFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ColorAnimator.animateTint(mapFragmentBinding.mapFab.getBackgroundTintList(), color, 150L, new ColorTintAction(this, 6));
        }
    }

    private final void requestLocationPermission() {
        // This guards against a second permission request, since both onCreateView and the
        // permission observer call this method. The guard lasts until setPermissionRequested
        // clears the flag.
        if (this.isPermissionRequested) {
            return;
        }
        // The flag is set before the request, so a callback that comes back during request()
        // cannot start a second one.
        this.isPermissionRequested = true;
        ((PermissionHelper) this.permissionHelperLazy.getValue()).request();
    }

    /**
     * Following the location always hides the infobar first, with or without turning.
     */
    private final void followLocation(boolean turnWithHeading) {
        animateCheckpointInfobar(false);
        RouteMapController routeMapController = this.mapController;
        if (routeMapController != null) {
            routeMapController.followLocation(turnWithHeading);
        }
    }

    /**
     * Fills and opens the infobar for a checkpoint. An unnamed point shows its chain's name, or
     * "unnamed" when there is no chain or name. A named point uses the route_checkpoint format
     * with the chain name (or "unnamed") and the point name.
     */
    private final void showCheckpoint(final ChainPoint place) {
        String title;
        if (place.getName().length() == 0) {
            RouteInfo chain = place.getChain();
            if (chain == null || (title = chain.getName()) == null) {
                title = getString(R.string.unnamed);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.unnamed)");
            }
        } else {
            Resources resources = getResources();
            Object[] formatArgs = new Object[2];
            RouteInfo chain = place.getChain();
            String chainName = chain != null ? chain.getName() : null;
            if (chainName == null) {
                chainName = getString(R.string.unnamed);
                Intrinsics.checkNotNullExpressionValue(chainName, "getString(R.string.unnamed)");
            }
            formatArgs[0] = chainName;
            formatArgs[1] = place.getName();
            title = resources.getString(R.string.route_checkpoint, formatArgs);
            Intrinsics.checkNotNullExpressionValue(title, "{\n            resources.\u2026e\n            )\n        }");
        }
        // A point in a chain gets the area or route icon and a click listener bound to it. A point
        // without a chain makes the infobar non-clickable.
        if (place.getChain() != null) {
            RouteInfo chain = place.getChain();
            Intrinsics.checkNotNull(chain);
            MapFragmentBinding mapFragmentBinding = this.binding;
            if (mapFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (chain.isArea()) {
                mapFragmentBinding.areaIcon.setVisibility(View.VISIBLE);
                mapFragmentBinding.routeIcon.setVisibility(View.INVISIBLE);
            } else {
                mapFragmentBinding.areaIcon.setVisibility(View.INVISIBLE);
                mapFragmentBinding.routeIcon.setVisibility(View.VISIBLE);
            }
            mapFragmentBinding.mapCheckpointInfobar.setOnClickListener(new ItemClickAdapter(this, place));
        } else {
            MapFragmentBinding mapFragmentBinding2 = this.binding;
            if (mapFragmentBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mapFragmentBinding2.mapCheckpointInfobar.setClickable(false);
        }
        RouteInfo titleChain = place.getChain();
        setCheckpointTitle(title, titleChain == null ? null : Integer.valueOf(titleChain.getColorIndex()));
        animateCheckpointInfobar(true);
        RouteInfo colorChain = place.getChain();
        RouteMapController routeMapController = this.mapController;
        if (routeMapController != null) {
            // The controller highlights the node after the infobar starts opening, so both change
            // in the same call.
            routeMapController.selectNode(place);
        }
        Integer numValueOf = colorChain == null ? null : Integer.valueOf(colorChain.getColorIndex());
        // A point without a chain keeps the current selectedColorIndex, so only the
        // live-measurement panel and the FAB tint refresh.
        applyColorIndex(numValueOf == null ? this.selectedColorIndex : numValueOf.intValue());
    }

    /**
     * MapView needs each host lifecycle call forwarded to it. This and the overrides below pass
     * onDestroy, onResume, onSaveInstanceState, onStart, onPause, onLowMemory and onStop on, and
     * all of them need the binding to exist.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding != null) {
            mapFragmentBinding.mapView.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding != null) {
            mapFragmentBinding.mapView.onResume();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding != null) {
            mapFragmentBinding.mapView.onSaveInstanceState(outState);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding != null) {
            mapFragmentBinding.mapView.onStart();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding != null) {
            mapFragmentBinding.mapView.onPause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding != null) {
            mapFragmentBinding.mapView.onLowMemory();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without attaching it to the container, because the fragment
        // framework adds the returned root itself.
        MapFragmentBinding mapFragmentBindingInflate = MapFragmentBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(mapFragmentBindingInflate, "inflate(inflater, container, false)");
        this.binding = mapFragmentBindingInflate;
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        MapView mapView = mapFragmentBinding.mapView;
        Intrinsics.checkNotNullExpressionValue(mapView, "binding.mapView");
        // MapView.onCreate must run before getMapAsync. onMapReady, which creates the controller,
        // arrives later, so everything wired below must cope with a null controller.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        // Registered before the map is ready. Its handler must therefore work while mapController
        // is still null.
        getViewModel().getPinsFlag().observe(getViewLifecycleOwner(), new LiveObserver(this, 10));
        MapFragmentBinding mapFragmentBinding2 = this.binding;
        if (mapFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mapFragmentBinding2.mapFab.setOnClickListener(new ControlClickListener(this, 4));
        mapFragmentBinding2.mapZoomInButton.setOnClickListener(new ControlClickListener(this, 6));
        mapFragmentBinding2.mapZoomOutButton.setOnClickListener(new ControlClickListener(this, 7));
        Button button = mapFragmentBinding2.mapLocationButton;
        button.setOnClickListener(new ControlClickListener(this, 8));
        button.setOnLongClickListener(new ControlLongClickListener(this, 2));
        // A pin already being edited gives its colour to the add FAB, so a recreated view keeps
        // that colour.
        Pin editingPin = (Pin) getViewModel().getEditingPin().getValue();
        if (editingPin != null) {
            this.selectedColorIndex = editingPin.getColorIndex();
        }
        tintFabBackground(ContextCompat.getColor(requireContext(), ColorPalette.getColors()[this.selectedColorIndex]));
        mapFragmentBinding2.mapChainFab.setOnClickListener(new ControlClickListener(this, 9));
        mapFragmentBinding2.mapGotoFab.setOnClickListener(new ControlClickListener(this, 10));
        // The add button adds on tap and opens the naming dialog on long press. Haptic feedback is
        // enabled on it so its performHapticFeedback calls take effect.
        Button button2 = mapFragmentBinding2.mapPolylineAdd;
        button2.setOnClickListener(new ButtonClickListener(this, button2, 1));
        button2.setOnLongClickListener(new ItemLongClickAdapter(this, button2));
        button2.setHapticFeedbackEnabled(true);
        FloatingActionButton floatingActionButton = mapFragmentBinding2.mapChainFab;
        // setOnClickListener keeps one listener per view, so from here on this ItemClickAdapter is
        // the chain FAB's click handler.
        floatingActionButton.setOnClickListener(new ItemClickAdapter(this, floatingActionButton));
        floatingActionButton.setOnLongClickListener(new ControlLongClickListener(this, 0));
        Button button3 = mapFragmentBinding2.mapPolylineUndo;
        button3.setOnClickListener(new ButtonClickListener(this, button3, 0));
        button3.setOnLongClickListener(new ControlLongClickListener(this, 1));
        mapFragmentBinding2.mapPolylineSave.setOnClickListener(new ControlClickListener(this, 0));
        // Asks for location permission at once only when chain loading is currently TRUE and the
        // chains guide is not showing. A null or false value skips it.
        if (Intrinsics.areEqual(getViewModel().getChainLoading().getValue(), Boolean.TRUE) && !getViewModel().isChainsGuideShown()) {
            requestLocationPermission();
        }
        // Coordinate system and angle unit are observed here, not in onMapReady, so their labels
        // update even before the map is ready.
        getViewModel().getCoordinateSystem().observe(getViewLifecycleOwner(), new LiveObserver(this, 11));
        getViewModel().getAngleUnit().observe(getViewLifecycleOwner(), new LiveObserver(this, 12));
        mapFragmentBinding2.mapNormalType.setOnClickListener(new ControlClickListener(this, 1));
        mapFragmentBinding2.mapHybridType.setOnClickListener(new ControlClickListener(this, 2));
        mapFragmentBinding2.mapSatelliteType.setOnClickListener(new ControlClickListener(this, 3));
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
        Intrinsics.checkNotNullExpressionValue(numberInstance, "getNumberInstance(Locale.US)");
        this.numberFormat = numberInstance;
        // The minimum and maximum fraction digits are both 1, so every number keeps exactly one
        // decimal place.
        numberInstance.setMinimumFractionDigits(1);
        NumberFormat numberFormat = this.numberFormat;
        if (numberFormat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("numberFormat");
            throw null;
        }
        numberFormat.setMaximumFractionDigits(1);
        mapFragmentBinding2.mapCompass.setOnClickListener(new ControlClickListener(this, 5));
        ConstraintLayout constraintLayout = mapFragmentBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public void onStop() {
        super.onStop();
        MapFragmentBinding mapFragmentBinding = this.binding;
        if (mapFragmentBinding != null) {
            mapFragmentBinding.mapView.onStop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /** The Kotlin companion of the fragment; it holds nothing of its own. */
    public static final class Companion {
        private Companion(Object marker) {
        }
    }
}
