/*
 * Drives MainActivity under Robolectric. savedPage clears the cached database, builds the
 * activity, opens the saved tab and inserts one pin and one four-point chain. The first test
 * selects both, runs buildRuler and reads every text in the laid-out ruler list, then clears the
 * list from the toolbar. The second expects an unknown selected id to make buildRuler throw while
 * leaving the selection and the ruler as they were. Inserts land off the main thread, so each step
 * sleeps and idles the main looper before reading LiveData.
 */
package app.ruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import data.ChainPoint;
import geo.Pin;
import geo.RouteInfo;
import trid.world.live.MainActivity;
import trid.world.live.MainViewModel;
import trid.world.live.R;
import trid.world.live.database.RecceDatabase;

/** J17: the saved page's selection added to the ruler (page 3), measured, and cleared. */
@RunWith(RobolectricTestRunner.class)
public class RulerPageTest {
    private static ChainPoint point(String name, double lat, double lng) {
        return new ChainPoint(name, new LatLng(lat, lng), null);
    }

    // Saves pin 2 and chain 2 (unnamed ends, one checkpoint between) and opens the saved page.
    private static MainActivity savedPage() throws Exception {
        // Clears the cached database instance before the activity is built.
        RecceDatabase.setCachedInstance(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.getBottomNavigation(activity).setSelectedItemId(R.id.btm_nav_saved);
        MainViewModel model = MainActivity.getViewModel(activity);
        model.insertPin(new Pin("Well", 1.0, 103.01, 0, 2L, "", ""));
        model.insertChain(new RouteInfo("Road", Arrays.asList(point("", 1.01, 103.01), point("", 1.02, 103.02),
                point("Ford", 1.03, 103.01), point("", 1.03, 103.02)), 1, 2L, "", "", false));
        // Waits at most 250 rounds of 20 ms, 5 s in all; the sleep lets background inserts finish
        // and the idle lets LiveData deliver them.
        for (int i = 0; i < 250 && (model.getAllPins().getValue() == null || model.getAllChains().getValue() == null
                || model.getAllChains().getValue().isEmpty()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /**
     * Collects texts depth-first, each parent before its children, so they come out in screen
     * order for a vertical list.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<String> rulerTexts(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 10; i++) { // the list adapter diffs on a background thread
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView list = activity.findViewById(R.id.ruler_list);
        // A RecyclerView creates and binds no rows until it is measured and laid out; 5000 px is
        // tall enough to hold every row at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        texts(list, out);
        return out;
    }

    @Test
    public void selectionAddedToRulerAndCleared() throws Exception {
        MainActivity activity = savedPage();
        MainViewModel model = MainActivity.getViewModel(activity);
        // The pin's id with false, then the chain's id with true, as the selection keeps them
        // apart.
        model.toggleSelection(model.getAllPins().getValue().get(0).getId(), false);
        model.toggleSelection(model.getAllChains().getValue().get(0).getId(), true);
        ShadowLooper.idleMainLooper();
        model.buildRuler(); // what the selection action mode's "add to ruler" runs
        ShadowLooper.idleMainLooper();
        // buildRuler also moves the pager to the ruler page.
        assertEquals(3, MainActivity.getViewPager(activity).getCurrentItem());
        // Pin, then the chain from checkpoint to checkpoint: Start to Ford along three points, Ford to End.
        assertEquals(Arrays.asList("Well", "48N 278551 110597", "1.11 km", "0.0°", "Start (Road)",
                "48N 278552 111703", "3.14 km", "0.0°", "Ford (Road)", "48N 278553 113915", "1.11 km", "90.0°",
                "End (Road)", "48N 279666 113914"),
                rulerTexts(activity));
        Set<Long> ids = new HashSet<>(); // the list tells its rows apart by these ids
        for (Object item : (List<?>) model.getRulerItems().getValue()) {
            // Only point rows are checked; a repeated id makes add return false and fails the
            // test.
            assertTrue(!(item instanceof RulerPointItem) || ids.add(((RulerPointItem) item).getItemId()));
        }

        MaterialToolbar bar = activity.findViewById(R.id.ruler_top_app_bar);
        // Runs the clear menu item as a tap would.
        bar.getMenu().performIdentifierAction(R.id.ruler_clear, 0);
        ShadowLooper.idleMainLooper();
        // Only the empty-state message is left.
        assertEquals(Arrays.asList(activity.getString(R.string.ruler_empty)), rulerTexts(activity));
    }

    @Test
    public void unknownSelectionLeavesSelectionAndRuler() throws Exception {
        MainViewModel model = MainActivity.getViewModel(savedPage());
        // No saved pin has id 404.
        model.toggleSelection(404L, false);
        try {
            model.buildRuler();
            fail();
        } catch (NoSuchElementException expected) {
            // buildRuler fails before it touches either the selection or the ruler items.
            assertEquals(Arrays.asList(404L), model.getSelectedIds());
            assertEquals(1, ((List) model.getRulerItems().getValue()).size());
        }
    }
}
