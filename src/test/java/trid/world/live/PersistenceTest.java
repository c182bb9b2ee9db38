/*
 * Robolectric tests checking that writes made through MainViewModel reach the Room-backed
 * RecceDatabase and come back through its LiveData lists. Before each test the static cached
 * database is cleared. The tests then insert, update, delete, undo and import through the model,
 * and wait with await until the LiveData holds the expected state. The first test also recreates
 * the activity and builds a second MainViewModel over the same cached database, to show the rows
 * outlive both. names and texts are package-level helpers that SettingsTest calls too.
 */
package trid.world.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import data.ChainPoint;
import data.ShareCodeParser;
import geo.Pin;
import geo.RouteInfo;
import trid.world.live.database.RecceDatabase;

/** J19: pins and chains stored through MainViewModel's tasks live in "recce_database". */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {
    @Before
    public void freshDatabase() {
        // The built database is kept in a static; each test has a new app with new files.
        RecceDatabase.setCachedInstance(null);
    }

    /** Waits (bounded) for Room's IO work to reach the LiveData, running the main looper. */
    static <T> T await(LiveData<T> data, java.util.function.Predicate<T> done) throws Exception {
        // Room's LiveData only starts its query while it has an active observer, so an empty one
        // is attached; it is never removed and stays for the rest of the test.
        data.observeForever(value -> { });
        // Up to 200 rounds with a 20 ms sleep, about four seconds in all: the sleep gives Room's
        // background thread time to post, and idling the main looper delivers the value.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            // A null value means nothing has loaded yet and is never passed to the predicate, so
            // predicates may treat their argument as a loaded list.
            if (data.getValue() != null && done.test(data.getValue())) {
                return data.getValue();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out, last value " + data.getValue());
    }

    /**
     * Sorting makes comparisons independent of the order in which the database returns rows;
     * duplicate names are kept.
     */
    static List<String> names(List<? extends data.MapItem> items) {
        List<String> names = new ArrayList<>();
        for (data.MapItem item : items) {
            names.add(item.getName());
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Depth-first, a parent before its children, collecting every TextView's text whether it is
     * visible or not.
     */
    static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void pinsAndChainsSurviveRecreateAndANewViewModel() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainViewModel model = MainActivity.getViewModel(controller.get());
        // As the pin and chain editors store a new item (id 0).
        model.insertPin(new Pin("Alpha", 51.5, -0.12, 2, 0L, "Recce", "hill"));
        model.insertChain(new RouteInfo("Route", Arrays.asList(
                new ChainPoint("A", new LatLng(51.5, -0.12), null),
                new ChainPoint("", new LatLng(51.6, -0.1), null),
                new ChainPoint("B", new LatLng(51.7, -0.2), null)), 1, 0L, "Recce", "", false));
        // No looper run happens between insertPin and this check, so the test expects the
        // generated id to be known when insertPin returns.
        assertTrue(model.getLastInsertedPinId() > 0);

        // recreate destroys and rebuilds the activity; the view model is fetched again from the
        // new instance instead of reusing model.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        MainActivity activity = controller.get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView)
                activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.btm_nav_saved);
        // The chain was inserted after the pin, so waiting for it and then idling once more should
        // let the saved list render both names.
        await(MainActivity.getViewModel(activity).getAllChains(), list -> list.size() == 1);
        ShadowLooper.idleMainLooper();
        List<String> shown = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Alpha") && shown.contains("Route"));

        Application app = RuntimeEnvironment.getApplication();
        // Built with the constructor over the cached database and the default preferences, outside
        // any activity, so its lists can only come from stored rows.
        MainViewModel fresh = new MainViewModel(RecceDatabase.getCachedInstance(),
                PreferenceManager.getDefaultSharedPreferences(app), app);
        Pin pin = await(fresh.getAllPins(), list -> !list.isEmpty()).get(0);
        assertEquals("Alpha", pin.getName());
        assertEquals(51.5, pin.getLatitude(), 0);
        assertEquals("Recce", pin.getGroup());
        RouteInfo chain = await(fresh.getAllChains(), list -> !list.isEmpty()).get(0);
        assertEquals(3, chain.getPoints().size());
        assertEquals("B", chain.getPoints().get(2).getName());
        // The middle point has an empty name, so this checks that unnamed points are stored too,
        // by their position.
        assertEquals(51.6, chain.getPoints().get(1).getPosition().latitude, 1e-9);
    }

    @Test
    public void updateDeleteUndoAndImportReachTheDatabase() throws Exception {
        MainViewModel model = MainActivity.getViewModel(Robolectric.buildActivity(MainActivity.class).setup().get());
        model.insertPin(new Pin("Alpha", 1, 2, 0, 0L, "", ""));
        long alpha = model.getLastInsertedPinId();
        model.insertPin(new Pin("Bravo", 3, 4, 0, 0L, "", ""));
        // Reusing alpha as the id makes this replace the Alpha row rather than add one; the wait
        // below expects exactly Alpha2 and Bravo.
        model.updatePin(new Pin("Alpha2", 1, 2, 0, alpha, "", ""));
        await(model.getAllPins(), list -> names(list).equals(Arrays.asList("Alpha2", "Bravo")));

        model.insertChain(new RouteInfo("Line", Arrays.asList(new ChainPoint("", new LatLng(1, 1), null),
                new ChainPoint("", new LatLng(2, 2), null)), 0, 0L, "", "", false));
        // The chain's id is read from the loaded list, because the toggle below needs the id the
        // database gave it.
        long chainId = await(model.getAllChains(), list -> list.size() == 1).get(0).getId();

        // Delete the selected pin and chain, then undo: both come back.
        model.toggleSelection(alpha, false);
        model.toggleSelection(chainId, true);
        // One call removes both the selected pin and the selected chain; the waits below expect
        // only Bravo left and no chains.
        model.deleteSelected();
        await(model.getAllPins(), list -> names(list).equals(Collections.singletonList("Bravo")));
        await(model.getAllChains(), List::isEmpty);
        // Undo must restore both rows as they were, so the pin returns under its updated name
        // Alpha2.
        model.undoDelete();
        await(model.getAllPins(), list -> names(list).equals(Arrays.asList("Alpha2", "Bravo")));
        await(model.getAllChains(), list -> list.size() == 1);

        // A share code adds its items as new rows; text that is no share code is refused.
        String code = ShareCodeParser.encode(Collections.singletonList(new Pin("Charlie", 5, 6, 0, 0L, "", "")),
                Collections.singletonList(new RouteInfo("Area", Arrays.asList(
                        new ChainPoint("", new LatLng(1, 1), null), new ChainPoint("", new LatLng(2, 2), null)),
                        0, 0L, "", "", true)));
        // Bad text gives false and adds nothing: the pins reach 3 and the chains reach 2 only
        // through the valid code, from 2 and 1.
        assertFalse(model.importShareCode("not a share code"));
        assertTrue(model.importShareCode(code));
        await(model.getAllPins(), list -> list.size() == 3);
        // get(1) expects the imported area to be listed after the existing Line chain.
        assertTrue(await(model.getAllChains(), list -> list.size() == 2).get(1).isArea());
    }
}
