/*
 * Checks the saved page's rules against a MainViewModel built on an in-memory Room database, with
 * PinAdapter rendering rows and ShareCodeParser, DistanceUtils and DimenUtils called directly.
 * setUp gives each test an empty database and a fresh view model, and close releases it
 * afterwards. Writes through the view model land asynchronously, so those tests poll with waitFor.
 * waitFor drives the main looper until count sees the expected numbers of pins and chains.
 */
package app.pins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.geo.DistanceUtils;
import app.util.DimenUtils;
import data.ChainPoint;
import data.ShareCodeParser;
import geo.Pin;
import geo.RouteInfo;
import kotlin.Pair;
import settings.SortBy;
import trid.world.live.MainViewModel;
import trid.world.live.R;
import trid.world.live.database.RecceDatabase;

/** The rules under the saved page: list order, share codes, selection numbers, undo, distances. */
@RunWith(RobolectricTestRunner.class)
public class SavedRulesTest {
    private Application app;
    private MainViewModel vm;
    private RecceDatabase db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // In-memory, so every test starts with no pins or chains and nothing is written to disk.
        db = Room.inMemoryDatabaseBuilder(app, RecceDatabase.class).build();
        vm = new MainViewModel(db, PreferenceManager.getDefaultSharedPreferences(app), app);
        // LiveData only delivers while it has an active observer, so these do-nothing observers
        // are what let getValue return lists; count depends on that.
        vm.getAllPins().observeForever(list -> { });
        vm.getAllChains().observeForever(list -> { });
        // Kept active for the same reason, so the view model's current coordinate system has a
        // value.
        vm.getCoordinateSystem().observeForever(system -> { });
    }

    @After
    public void close() {
        // One database per test, closed here.
        db.close();
    }

    /**
     * Three points with an unnamed middle point and an accented last name; the share code test
     * expects the first and last back as checkpoints and the middle one not.
     */
    private static final List<ChainPoint> POINTS = Arrays.asList(new ChainPoint("Start", new LatLng(3.0, 101.0), null),
            new ChainPoint("", new LatLng(3.01, 101.0), null), new ChainPoint("Gué", new LatLng(3.01, 101.01), null));

    /** The first text of each row the adapter shows, in order. */
    private List<String> shown(PinAdapter adapter) {
        // A themed context, so row layouts that use theme attributes can inflate.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(app, R.style.Theme_Recce));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a holder of its own view type, because group headers and item
            // rows can use different layouts.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // Keeps only the first text the helper finds in the row, which is the name or the
            // header title.
            out.add(SavedPageTest.texts(holder.itemView, new ArrayList<>()).get(0));
        }
        return out;
    }

    @Test
    public void sortOrders() {
        // No row is clicked here; the distinct numbers keep the four callbacks apart.
        PinAdapter adapter = new PinAdapter(new PinActionCallback(null, 1), new PinActionCallback(null, 2),
                new PinActionCallback(null, 3), new PinActionCallback(null, 4), trid.world.live.enums.CoordinateSystem.UTM,
                new GridFormatFunction(vm), app.getResources());
        List<Pin> pins = Arrays.asList(new Pin("bravo", 1, 1, 0, 1L, "b-team", ""), new Pin("Delta", 1, 1, 0, 2L, "", ""),
                new Pin("alpha", 1, 1, 0, 3L, "b-team", ""));
        List<RouteInfo> chains = Arrays.asList(new RouteInfo("Charlie", POINTS, 0, 1L, "Able", "", false));
        // Pins and the chain are merged into one list; "alpha" comes before "bravo" and "Charlie"
        // whatever the case of the first letter.
        adapter.submitData(pins, chains, SortBy.NAME, true, null);
        assertEquals(Arrays.asList("alpha", "bravo", "Charlie", "Delta"), shown(adapter)); // case does not count
        adapter.submitData(pins, chains, SortBy.TIME, false, null);
        assertEquals(Arrays.asList("Charlie", "alpha", "Delta", "bravo"), shown(adapter));
        // Groups by name whatever the case, the items without one last, newest first within each.
        adapter.submitData(pins, chains, SortBy.GROUP, false, null);
        // Headers are rows too, so four items give seven rows: "Able" over Charlie, "b-team" over
        // alpha and bravo, and "No group" over Delta, whose group is empty.
        assertEquals(Arrays.asList("Able", "Charlie", "b-team", "alpha", "bravo", "No group", "Delta"), shown(adapter));
    }

    @Test
    public void shareCodesReadBackWhatTheyWriteAndRefuseTheRest() throws Exception {
        // Quotes in the name and ';' and ',' in the description check that separators and quoting
        // survive the encoding.
        String code = ShareCodeParser.encode(Arrays.asList(new Pin("Bukit \"Tinggi\"", 3.123456789, -101.5, 4, 9L, "Team", "a;b,c")),
                Arrays.asList(new RouteInfo("Zone", POINTS, 6, 3L, "", "d", true)));
        // Surrounding spaces and the trailing newline must not stop the parse.
        Pair<List<Pin>, List<RouteInfo>> read = ShareCodeParser.parse(" " + code + "\n");
        Pin pin = read.getFirst().get(0);
        // Every field returns as written except the id: 9 goes in and 0 comes back, so ids do not
        // travel in a code. The nine decimal places of latitude also survive exactly.
        assertEquals(Arrays.asList("Bukit \"Tinggi\"", 3.123456789, -101.5, 4, 0L, "Team", "a;b,c"), Arrays.asList(pin.getName(),
                pin.getLatitude(), pin.getLongitude(), pin.getColorIndex(), pin.getId(), pin.getGroup(), pin.getDescription()));
        RouteInfo chain = read.getSecond().get(0);
        assertEquals(Arrays.asList("Zone", 6, 0L, "", "d", true), Arrays.asList(chain.getName(), chain.getColorIndex(),
                chain.getId(), chain.getGroup(), chain.getDescription(), chain.isArea()));
        List<String> points = new ArrayList<>();
        for (ChainPoint p : chain.getPoints()) {
            points.add(p.getName() + "@" + p.getPosition().latitude + "," + p.getPosition().longitude + "/" + p.isCheckpoint());
        }
        assertEquals(Arrays.asList("Start@3.0,101.0/true", "@3.01,101.0/false", "Gué@3.01,101.01/true"), points);

        // Four inputs must be refused: empty text, plain words, valid Base64 of a JSON object that
        // is still not a usable code, and a real code cut in half.
        for (String bad : new String[] {"", "not a code", Base64.encodeToString("{\"pins\":[]}".getBytes(), 0),
                code.substring(0, code.length() / 2)}) {
            // parse is expected to return null rather than throw; the input itself is the failure
            // message.
            assertNull(bad, ShareCodeParser.parse(bad));
            // Import reports the same refusal as false.
            assertFalse(vm.importShareCode(bad));
        }
        // The whole code is accepted, and waitFor then sees one pin and one chain in the database.
        assertTrue(vm.importShareCode(code));
        waitFor(() -> count(1, 1));
    }

    @Test
    public void selectionNumbersPinsAndChainsApart() {
        vm.enterSelectionMode();
        vm.toggleSelection(1L, false);
        vm.toggleSelection(1L, true);
        vm.toggleSelection(2L, false);
        // Chains are held as negated ids, so pin 1 and chain 1 both fit as 1 and -1, kept in the
        // order they were picked.
        assertEquals(Arrays.asList(1L, -1L, 2L), vm.getSelectedIds());
        vm.toggleSelection(1L, false);
        assertEquals(Arrays.asList(-1L, 2L), vm.getSelectedIds()); // the chain is now number 1
        // Selection mode stays on while anything is still selected.
        assertEquals(Boolean.TRUE, vm.getSelectionMode().getValue());
        vm.toggleSelection(1L, true);
        vm.toggleSelection(2L, false);
        assertTrue(vm.getSelectedIds().isEmpty());
        assertEquals(Boolean.FALSE, vm.getSelectionMode().getValue()); // the last one off ends the selection
    }

    @Test
    public void undoRestoresExactlyTheLastDeletion() throws Exception {
        for (String name : new String[] {"A", "B", "C"}) {
            // Ids are given as 0; the test reads the real ones back from the lists later.
            vm.insertPin(new Pin(name, 1, 2, 3, 0L, "g", "n"));
        }
        vm.insertChain(new RouteInfo("R", POINTS, 1, 0L, "", "", false));
        waitFor(() -> count(3, 1));
        // Copied so the list survives later emissions of the LiveData.
        List<Pin> before = new ArrayList<>(vm.getAllPins().getValue());
        RouteInfo chain = vm.getAllChains().getValue().get(0);
        deleteSelected(before.get(0).getId(), false);
        // Two separate deletions: first pin A alone, then pin B together with the chain.
        deleteSelected(before.get(1).getId(), false, chain.getId(), true);
        waitFor(() -> count(1, 0));
        vm.undoDelete();
        vm.undoDelete(); // a second undo has nothing left to restore
        waitFor(() -> count(2, 1));
        // Only the second deletion comes back: B and C remain, A stays deleted, and the restored
        // items equal the originals.
        assertEquals(Arrays.asList(before.get(1), before.get(2)), vm.getAllPins().getValue());
        assertEquals(chain, vm.getAllChains().getValue().get(0));
    }

    /**
     * Arguments alternate: a Long id, then true for a chain or false for a pin; any other pattern
     * fails the casts. Each call starts its own selection.
     */
    private void deleteSelected(Object... idsAndKinds) {
        vm.enterSelectionMode();
        for (int i = 0; i < idsAndKinds.length; i += 2) {
            vm.toggleSelection((Long) idsAndKinds[i], (Boolean) idsAndKinds[i + 1]);
        }
        vm.deleteSelected();
    }

    private boolean count(int pins, int chains) {
        // The null checks cover LiveData that has not delivered yet, which counts as not done.
        return vm.getAllPins().getValue() != null && vm.getAllPins().getValue().size() == pins
                && vm.getAllChains().getValue() != null && vm.getAllChains().getValue().size() == chains;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, so a condition that never comes true ends in the assertion below
        // rather than a hang.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            SavedPageTest.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void distancesAndAreasAsTheCardsShowThem() {
        LatLng a = new LatLng(0, 0);
        // One degree of latitude is expected to be about 111.2 km.
        assertEquals(111195.1, DistanceUtils.computeDistance(a, new LatLng(1, 0)), 0.1);
        assertEquals(90.0, DistanceUtils.computeBearing(a, new LatLng(0, 1)), 1e-9);
        // North-west comes out as -45 and not 315, so bearings run from -180 to 180.
        assertEquals(-45.0, DistanceUtils.computeBearing(a, new LatLng(0.001, -0.001)), 0.01);
        List<LatLng> square = Arrays.asList(a, new LatLng(0, 0.01), new LatLng(0.01, 0.01), new LatLng(0.01, 0));
        // A 0.01° square at the equator is about 1.236 km².
        assertEquals(1236434.66, DistanceUtils.computeArea(square), 1.0);
        List<LatLng> reversed = new ArrayList<>(square);
        java.util.Collections.reverse(reversed);
        // Reversing the corners gives the same area, so the winding direction does not change the
        // sign.
        assertEquals(DistanceUtils.computeArea(square), DistanceUtils.computeArea(reversed), 1e-6);
        // Two points enclose nothing, so the area is 0.
        assertEquals(0.0, DistanceUtils.computeArea(square.subList(0, 2)), 0.0);
        // 1236434.66 m² is shown in km² with two decimals, 1.24.
        assertEquals("1.24 km\u00b2", DimenUtils.formatArea(DistanceUtils.computeArea(square)));
        assertEquals("999 m", DimenUtils.formatDistance(999.4));
        // 999.6 m would round to 1000 m, so the switch to km is decided on the rounded value; the
        // same holds for areas below.
        assertEquals("1.00 km", DimenUtils.formatDistance(999.6)); // never "1000 m"
        assertEquals("999999 m\u00b2", DimenUtils.formatArea(999999.4));
        assertEquals("1.00 km\u00b2", DimenUtils.formatArea(999999.6));
    }
}
