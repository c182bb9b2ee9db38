/*
 * Robolectric tests of the settings. One changes the coordinate system and the theme through the
 * Saved page's settings dialogs, then checks the stored preference and the texts on the saved
 * card, the GPS page and the map page. The other checks MainViewModel.formatAngle in degrees and
 * in mils. Dialogs are driven through ShadowAlertDialog: after each menu action the looper is
 * idled so the next dialog exists, then a list item is clicked by position. It reuses
 * PersistenceTest's await and texts helpers.
 */
package trid.world.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.livemap.LiveMapFragment;
import geo.Pin;
import settings.PrefKey;
import trid.world.live.database.RecceDatabase;

/** J18: the settings dialogs store the choice and every page follows it; formatAngle's rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void choosingMgrsInTheSettingsChangesTheMapAndTheSavedList() throws Exception {
        // Clears the cached database so the pin list starts empty for this test's application.
        RecceDatabase.setCachedInstance(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainViewModel model = MainActivity.getViewModel(activity);
        model.insertPin(new Pin("Tower", 43.642567, -79.387139, 0, 0L, "", ""));
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.btm_nav_saved);
        PersistenceTest.await(model.getAllPins(), list -> !list.isEmpty());
        ShadowLooper.idleMainLooper();
        // In the MGRS string checked later, the zone stays and the easting and northing keep their
        // last five digits: 630084 becomes 30084 and 4833438 becomes 33438.
        assertTrue(shown(activity).contains("17T 630084 4833438"));

        // Saved page toolbar: Settings, then "Coordinate system", then MGRS.
        ((MaterialToolbar) activity.findViewById(R.id.pin_app_bar)).getMenu().performIdentifierAction(R.id.settings, 0);
        ShadowLooper.idleMainLooper();
        // Items are clicked by position, not by label, so reordering the settings dialog breaks
        // this test.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        // The label at position 1 is checked before the click, so a reordered list fails here
        // instead of silently choosing another system.
        assertEquals("MGRS", choices.getListView().getAdapter().getItem(1).toString());
        shadowOf(choices).clickOnItem(1);
        ShadowLooper.idleMainLooper();

        // The choice is stored as its list position, 1 for MGRS; the fallback 0 makes a missing
        // write fail.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt(PrefKey.COORDINATE_SYSTEM.getKey(), 0));
        // The saved card and the GPS page (which showed "UTM") follow at once.
        assertTrue(shown(activity).toString(), shown(activity).contains("17T PJ 30084 33438"));
        // With no "UTM" left anywhere, the GPS page must have relabelled itself without the
        // activity being restarted.
        assertFalse(shown(activity).toString(), shown(activity).contains("UTM"));
        TextView mapSystem = null;
        // mapSystem stays null if no fragment is a LiveMapFragment, and the assertion below then
        // throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveMapFragment) {
                mapSystem = fragment.requireView().findViewById(R.id.map_grid_system);
                String readOut = ((TextView) fragment.requireView().findViewById(R.id.map_current_grids)).getText().toString();
                // The live read-out must have MGRS form: zone number, band letter C to X, two
                // square letters, then a five-digit easting and northing.
                assertTrue(readOut, readOut.matches("\\d{1,2}[C-X] [A-Z]{2} \\d{5} \\d{5}"));
            }
        }
        assertEquals("MGRS", mapSystem.getText().toString());

        // Theme: dark.
        ((MaterialToolbar) activity.findViewById(R.id.pin_app_bar)).getMenu().performIdentifierAction(R.id.settings, 0);
        ShadowLooper.idleMainLooper();
        // Item 2 twice: first the theme entry in the settings dialog, then the third choice in the
        // theme list, which the assertion expects to be dark.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        // The night mode MainActivity applies (the static itself is shared with other tests' activities).
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, model.getTheme().getValue());
        // Resets the process-wide default night mode so later tests start from following the
        // system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static List<String> shown(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        PersistenceTest.texts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void formatAngleInDegreesAndMils() {
        MainViewModel model = MainActivity.getViewModel(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The observer keeps the angle-unit LiveData active, so the preference change below can
        // reach the model.
        model.getAngleUnit().observeForever(unit -> { });
        assertEquals("45.0\u00b0", model.formatAngle((float) (Math.PI / 4), false));
        PreferenceManager.getDefaultSharedPreferences(model.getApplication()).edit()
                .putInt(PrefKey.ANGLE_UNIT.getKey(), 1).commit();
        ShadowLooper.idleMainLooper();
        // 3200 mils per pi, rounded, four digits; signed: '+' only above zero.
        assertEquals("0800 mils", model.formatAngle((float) (Math.PI / 4), false));
        // A full negative turn gives 6400 in unsigned form, not 0 and not -6400.
        assertEquals("6400 mils", model.formatAngle((float) (-2 * Math.PI), false));
        // 0.1 times 3200/pi is about 101.86, which rounds to 102 and becomes +0102.
        assertEquals("+0102 mils", model.formatAngle(0.1f, true));
        assertEquals("-0102 mils", model.formatAngle(-0.1f, true));
        // Zero in signed form takes '-', because '+' is kept for values above zero.
        assertEquals("-0000 mils", model.formatAngle(0f, true));
        // NaN must throw IllegalArgumentException with a non-empty message, in both unsigned and
        // signed form.
        for (boolean signed : new boolean[]{false, true}) {
            try {
                model.formatAngle(Float.NaN, signed);
                fail("NaN formatted");
            } catch (IllegalArgumentException expected) {
                assertFalse(expected.getMessage().isEmpty());
            }
        }
    }
}
