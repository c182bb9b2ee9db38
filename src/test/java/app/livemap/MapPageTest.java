/*
 * Drives the map page of the app end to end under Robolectric. start builds MainActivity, finds
 * the map fragment in the pager and captures its GoogleMap through getMapAsync, so it must run
 * before b, model or map are used; preferences set through pref beforehand are read at startup.
 * The tests then click views, move the camera with user gestures, feed GPS fixes through the
 * shadow LocationManager, and read back markers, shapes, camera and text. idle drains the main
 * looper for direct effects, while waitFor polls for results that arrive later, such as drawings
 * of inserted items.
 */
package app.livemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.binding.MapFragmentBinding;
import app.gauge.ChainInfoDialogFragment;
import app.gauge.CoordinateInputDialog;
import app.gauge.PinInfoDialogFragment;
import app.util.ColorPalette;
import data.ChainPoint;
import details.ChainDetailsFragment;
import details.PinDetailsFragment;
import geo.Pin;
import geo.RouteInfo;
import trid.world.live.MainActivity;
import trid.world.live.database.RecceDatabase;
import trid.world.live.MainViewModel;
import trid.world.live.R;

/** The map page (J3..J9), run from MainActivity through the map stand-in's user hooks. */
@RunWith(RobolectricTestRunner.class)
public class MapPageTest {
    /**
     * Set by start; map is filled in only once the getMapAsync callback runs on the next idle.
     */
    private MainActivity activity;
    private MainViewModel model;
    private MapFragmentBinding b;
    private GoogleMap map;

    private void start() {
        // Dropping the cached database makes the new activity open its own instead of keeping rows
        // from an earlier test.
        RecceDatabase.setCachedInstance(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        model = MainActivity.getViewModel(activity);
        // The map page sits in the view pager under tag "f0", and its binding gives the test the
        // page's views.
        b = LiveMapFragment.getBinding((LiveMapFragment) activity.getSupportFragmentManager().findFragmentByTag("f0"));
        // The callback runs on the main looper, so the idle that follows is needed before map can
        // be read.
        b.mapView.getMapAsync(m -> map = m);
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Some results are posted from other threads, so each round sleeps 20 ms of real time and
        // then advances the looper by the same amount; 1000 rounds give up after about 20 seconds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // Checked once more so that a condition never met fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    private void pref(String key, int value) {
        // apply writes in the background; the idle lets any reaction on the main looper run before
        // the next assertion.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt(key, value).apply();
        idle();
    }

    // A position from Android's LocationManager, with the fine location permission granted.
    private static void grantLocation() {
        // Without this permission the location button stays disabled, as the first test checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
    }

    private static void locate(double lat, double lng) {
        // updates come at most once a second
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // The fix goes through the shadow manager, so the app receives it as coming from the GPS
        // provider.
        shadowOf(locationManager()).simulateLocation(location);
        idle();
    }

    private void moveTo(double lat, double lng) {
        // performGesture moves the camera as a user would, which the location-button test relies
        // on to stop the camera following the position.
        map.performGesture(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
        idle();
    }

    private LatLng target() {
        return map.getCameraPosition().target;
    }

    private <T> T shown(Class<T> type) {
        // Idling first lets pending fragment transactions commit, so a newly opened sheet or
        // dialog is found.
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private Marker marker(String title) {
        for (Marker marker : map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        // null tells waitFor callers that the marker is not drawn yet.
        return null;
    }

    private int color(int index) {
        // The palette holds colour resource ids, resolved here so they compare with the ints the
        // map reports; index is the colour index stored on a pin or chain.
        return ContextCompat.getColor(activity, ColorPalette.getColors()[index]);
    }

    private static ChainPoint point(String name, double lat, double lng) {
        return new ChainPoint(name, new LatLng(lat, lng), null);
    }

    @Test
    public void j3_savedItemsDrawnAndMapControls() throws Exception {
        start();
        // No permission is granted in this test, so the location button starts disabled.
        assertFalse(b.mapLocationButton.isEnabled());
        model.insertPin(new Pin("Camp", 1.5, 103.5, 3, 0L, "", ""));
        model.insertChain(new RouteInfo("Road", Arrays.asList(point("", 1, 103), point("Gate", 1.1, 103)), 1, 0L, "", "", false));
        // The last argument true makes Field an area, drawn as the single polygon, while Road is
        // the single polyline.
        model.insertChain(new RouteInfo("Field", Arrays.asList(point("", 2, 104), point("", 2.1, 104), point("", 2, 104.1)), 4, 0L, "", "", true));
        // Inserts reach the map later, so each drawing is waited for.
        waitFor(() -> marker("Camp") != null);
        waitFor(() -> map.getPolygons().size() == 1);
        waitFor(() -> map.getPolylines().size() == 1);
        Marker camp = marker("Camp");
        assertEquals(new LatLng(1.5, 103.5), camp.getPosition());
        // pins take their colour's icon (no pixels to read without native graphics)
        assertNotSame(camp.getIcon(), marker("Gate").getIcon());
        // Road has colour index 1 and Field has 4, both resolved through the same palette.
        assertEquals(color(1), map.getPolylines().get(0).getColor());
        assertEquals(color(4), map.getPolygons().get(0).getStrokeColor());
        assertNotNull(marker("Gate"));

        b.mapSatelliteType.performClick();
        // GoogleMap numbers its types 1 for normal, 2 for satellite and 4 for hybrid.
        assertEquals(2, map.getMapType());
        b.mapNormalType.performClick();
        assertEquals(1, map.getMapType());
        b.mapHybridType.performClick();
        assertEquals(4, map.getMapType());
        // Satellite is chosen last so the restart below can check that it comes back.
        b.mapSatelliteType.performClick();

        float zoom = map.getCameraPosition().zoom;
        b.mapZoomInButton.performClick();
        idle();
        // Each zoom button steps exactly one level, so the pair returns to the starting zoom.
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 0.001f);
        b.mapZoomOutButton.performClick();
        idle();
        assertEquals(zoom, map.getCameraPosition().zoom, 0.001f);

        // A tilt of 30 and a bearing of 45 bring up the compass; clicking it turns both back to
        // zero.
        map.performGesture(CameraUpdateFactory.newCameraPosition(new CameraPosition(target(), zoom, 30f, 45f)));
        idle();
        assertEquals(View.VISIBLE, b.mapCompass.getVisibility());
        b.mapCompass.performClick();
        idle();
        assertEquals(0f, map.getCameraPosition().bearing, 0f);
        assertEquals(0f, map.getCameraPosition().tilt, 0f);

        // A fresh activity must restore satellite both on the map and in the checked toggle.
        start();
        assertEquals(2, map.getMapType());
        assertEquals(R.id.map_satellite_type, b.mapTypeGroup.getCheckedButtonId());
    }

    @Test
    public void j4_centreReadOutWithDistanceAndBearing() {
        grantLocation();
        // System 2 shows plain decimal degrees to five places.
        pref("coordinate_system", 2);
        start();
        // The map page comes back from the far tabs where the user left it.
        moveTo(45.4642, 9.19);
        assertEquals("45.46420, 9.19000", b.mapCurrentGrids.getText().toString());
        // Visiting the ruler and GPS tabs and coming back may recreate the map page, so the
        // binding and map are fetched again afterwards.
        for (int tab : new int[] {R.id.btm_nav_ruler, R.id.btm_nav_gps, R.id.btm_nav_map}) {
            activity.findViewById(tab).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        b = LiveMapFragment.getBinding((LiveMapFragment) activity.getSupportFragmentManager().findFragmentByTag("f0"));
        b.mapView.getMapAsync(m -> map = m);
        idle();
        // The centre read-out keeps the place the user left.
        assertEquals("45.46420, 9.19000", b.mapCurrentGrids.getText().toString());
        locate(1.5, 103.5);
        moveTo(1.5, 103.51);
        assertEquals("1.50000, 103.51000", b.mapCurrentGrids.getText().toString());
        // From the fix at 1.5, 103.5 the centre is 0.01 degrees east: about 111.32 km times cos
        // 1.5 degrees times 0.01, or 1.11 km, with a bearing due east of 90.0 degrees.
        assertEquals("1.11 km", b.mapCurrentDistance.getText().toString());
        assertEquals("90.0\u00b0", b.mapCurrentDirection.getText().toString());
        pref("angle_unit", 1);
        // With angle unit 1 the bearing is shown in mils: 90 / 360 of 6400 = 1600.
        assertEquals("1600 mils", b.mapCurrentDirection.getText().toString());
        pref("coordinate_system", 0);
        // The text begins with 48, the six-degree zone that holds longitude 103.51: floor((103.51
        // + 180) / 6) + 1 = 48; the assertion message shows the text when it does not.
        assertTrue(b.mapCurrentGrids.getText().toString(), b.mapCurrentGrids.getText().toString().startsWith("48"));
    }

    @Test
    public void j5_fabEditsPinAtCentreAndLongPressAddsCheckpoint() {
        start();
        moveTo(1.5, 103.5);
        // The main button opens the pin editor for a new pin at the camera centre, with colour
        // index 2 preset.
        b.mapFab.performClick();
        Pin pin = shown(PinDetailsFragment.class).requireArguments().getParcelable("pin");
        assertEquals(1.5, pin.getLatitude(), 1e-9);
        assertEquals(103.5, pin.getLongitude(), 1e-9);
        assertEquals(2, pin.getColorIndex());

        moveTo(1.6, 103.6);
        // A long press opens the new checkpoint dialog rather than the drawing controls.
        b.mapChainFab.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.new_checkpoint_edit_text)).setText(" Well 2 ");
        dialog.findViewById(R.id.new_checkpoint_add_button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Spaces around the name are trimmed, and the checkpoint lands at the camera centre.
        assertEquals(new LatLng(1.6, 103.6), marker("Well 2").getPosition());
    }

    @Test
    public void j5_newCheckpointDialogRefusesSeparatorsAndLongNames() {
        start();
        b.mapChainFab.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.new_checkpoint_edit_text);
        TextInputLayout input = dialog.findViewById(R.id.new_checkpoint_input);
        String invalid = activity.getString(R.string.checkpoint_invalid_error);
        String tooLong = activity.getString(R.string.checkpoint_name_too_long_error);
        // The last case is 21 characters and contains a separator, yet it shows the invalid error,
        // so the character check comes before the length check; 21 plain characters give the
        // too-long error.
        String[][] cases = {{"a;b", invalid}, {"a,b", invalid}, {"123456789012345678901", tooLong},
                {"12345678901234567890;", invalid}};
        for (String[] c : cases) {
            text.setText(c[0]);
            dialog.findViewById(R.id.new_checkpoint_add_button).performClick();
            assertEquals(c[0], c[1], String.valueOf(input.getError()));
        }
        // After every refused name the dialog stays open and no checkpoint is kept.
        assertTrue(dialog.isShowing());
        assertTrue(((java.util.List) model.getCheckpointManager().getValue()).isEmpty());
    }

    @Test
    public void j6_polylineControlsMakeAChain() throws Exception {
        start();
        // A plain click, unlike the long press, shows the drawing controls.
        b.mapChainFab.performClick();
        idle();
        assertEquals(View.VISIBLE, b.mapPolylineControlsCardView.getVisibility());
        moveTo(1, 103);
        b.mapPolylineAdd.performClick();
        idle();
        // One point is not enough to save a chain.
        assertFalse(b.mapPolylineSave.isEnabled());
        moveTo(1.1, 103);
        b.mapPolylineAdd.performClick();
        moveTo(1.2, 103);
        b.mapPolylineAdd.performClick();
        // Undo drops the last point, leaving the first two of three.
        b.mapPolylineUndo.performClick();
        idle();
        assertTrue(b.mapPolylineSave.isEnabled());
        // While drawing, the draft is the only polyline on the map.
        assertEquals(2, map.getPolylines().get(0).getPoints().size());
        b.mapPolylineSave.performClick();
        View sheet = shown(ChainDetailsFragment.class).requireView();
        ((EditText) sheet.findViewById(R.id.new_chain_name_edit_text)).setText("Track");
        sheet.findViewById(R.id.new_chain_save).performClick();
        // The saved chain comes back from the database as a polyline tagged with its RouteInfo.
        waitFor(() -> map.getPolylines().size() == 1 && map.getPolylines().get(0).getTag() instanceof RouteInfo);
        assertEquals(Arrays.asList(new LatLng(1, 103), new LatLng(1.1, 103)), map.getPolylines().get(0).getPoints());
        // The controls card hides some time after saving, so a second passes before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, b.mapPolylineControlsCardView.getVisibility());
    }

    @Test
    public void j7_tappingMarkerOrChainSelectsIt() throws Exception {
        start();
        model.insertPin(new Pin("Camp", 1.5, 103.5, 3, 0L, "", ""));
        model.insertChain(new RouteInfo("Road", Arrays.asList(point("", 1, 103), point("", 1.1, 103)), 1, 0L, "", "", false));
        waitFor(() -> marker("Camp") != null && map.getPolylines().size() == 1);
        // A marker click fills the info bar with the pin's name in the pin's colour, index 3.
        map.performMarkerClick(marker("Camp"));
        idle();
        TextView title = b.mapPoiInfobar;
        assertEquals("Camp", title.getText().toString());
        assertEquals(color(3), title.getCurrentTextColor());
        assertEquals(View.VISIBLE, b.mapCheckpointInfobar.getVisibility());
        // The bar opens the pin's info dialog, and a chain click opens the chain's.
        b.mapCheckpointInfobar.performClick();
        assertNotNull(shown(PinInfoDialogFragment.class));
        map.performPolylineClick(map.getPolylines().get(0));
        assertNotNull(shown(ChainInfoDialogFragment.class));
    }

    @Test
    public void j8_locationButtonCentresAndFollows() {
        grantLocation();
        start();
        // With the permission granted before start, the button is enabled from the outset.
        assertTrue(b.mapLocationButton.isEnabled());
        locate(1.5, 103.5);
        moveTo(10, 10);
        // The button centres the camera on the latest fix and then follows new fixes.
        b.mapLocationButton.performClick();
        idle();
        assertEquals(new LatLng(1.5, 103.5), target());
        locate(1.6, 103.6);
        assertEquals(new LatLng(1.6, 103.6), target());
        // A user gesture ends following, so the next fix leaves the camera where the user put it.
        moveTo(10, 10);
        locate(1.7, 103.7);
        assertEquals(new LatLng(10, 10), target());
    }

    @Test
    public void j9_goToCoordinate() {
        pref("coordinate_system", 2);
        start();
        moveTo(1, 2);
        // The dialog is prefilled with the camera centre in the chosen system.
        b.mapGotoFab.performClick();
        idle();
        Dialog dialog = ((CoordinateInputDialog) activity.getSupportFragmentManager().findFragmentByTag("go_to")).getDialog();
        EditText text = dialog.findViewById(R.id.new_pin_grids_edit_text);
        assertEquals("1.00000, 2.00000", text.getText().toString());
        // Text not in the "lat, lng" form is refused with an error, and the dialog stays open.
        text.setText("1.5; x");
        dialog.findViewById(R.id.go_button).performClick();
        idle();
        assertEquals(activity.getString(R.string.invalid_coordinate),
                String.valueOf(((TextInputLayout) dialog.findViewById(R.id.new_pin_grids_input)).getError()));
        assertTrue(dialog.isShowing());
        // A valid coordinate closes the dialog and moves the camera there.
        text.setText("1.50000, 103.50000");
        dialog.findViewById(R.id.go_button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(new LatLng(1.5, 103.5), target());
    }
}
