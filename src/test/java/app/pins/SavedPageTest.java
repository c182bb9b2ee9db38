/*
 * Drives the saved page of the app under Robolectric, starting each test from a fresh MainActivity
 * on the saved tab. add fills the database through the view model and waits for the list. rows,
 * card and badges lay out the RecyclerView and read each card's visible texts through texts, while
 * dialog, sheet, action and all find dialogs, editor sheets and action bar items the way a user
 * reaches them. idle and waitUntil mix looper draining with short real sleeps so that work done on
 * other threads shows up before assertions. The tests cover sort order, selection, share codes,
 * info dialogs and editors.
 */
package app.pins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import data.ChainPoint;
import data.ShareCodeParser;
import details.ChainDetailsFragment;
import details.PinDetailsFragment;
import geo.Pin;
import geo.RouteInfo;
import trid.world.live.MainActivity;
import trid.world.live.MainViewModel;
import trid.world.live.R;
import trid.world.live.database.RecceDatabase;

/** J10 to J15: the saved page, selection, share codes, info dialogs and editors, run from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SavedPageTest {
    private MainActivity activity;
    private MainViewModel vm;
    /**
     * The saved page's RecyclerView, looked up once after switching to the saved tab.
     */
    private RecyclerView list;

    @Before
    public void start() throws Exception {
        RecceDatabase.setCachedInstance(null); // a fresh database for each test's new app
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        vm = MainActivity.getViewModel(activity);
        // Each test starts on the saved tab.
        activity.findViewById(R.id.btm_nav_saved).performClick();
        idle();
        list = activity.findViewById(R.id.pin_recyclerview);
    }

    private void add() throws Exception {
        vm.insertPin(new Pin("bravo", 3.1, 101.6, 2, 0L, "Team", "Hill top"));
        vm.insertPin(new Pin("Alpha", 3.2, 101.7, 5, 0L, "", ""));
        List<ChainPoint> pts = Arrays.asList(new ChainPoint("Start", new LatLng(3.0, 101.0), null),
                new ChainPoint("", new LatLng(3.01, 101.0), null), new ChainPoint("End", new LatLng(3.01, 101.01), null));
        vm.insertChain(new RouteInfo("Route", pts, 1, 0L, "Team", "desc", false));
        waitUntil(() -> list.getAdapter().getItemCount() == 5); // two group headers and three cards
    }

    /**
     * Four rounds of draining the looper, with short real sleeps between them, let work from other
     * threads post back and be handled.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 300 idle rounds, each with about 40 ms of sleep, and then fails through
        // the final assert.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The cards as the user sees them, top to bottom: the texts of each row joined by "|". */
    private List<String> rows() {
        // RecyclerView creates child views only during layout, so a fixed 480 by 4000 pass binds
        // every row before they are read; 4000 is tall enough for all the rows here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join("|", texts(list.getChildAt(i), new ArrayList<>())));
        }
        return rows;
    }

    static List<String> texts(View v, List<String> out) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out, so a pin with no group or description shows only its name and
        // grid.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private View card(String name) {
        // Lays the list out first so that its children exist; a group header whose text equals the
        // name would match as well.
        rows();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).get(0).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    private void sort(int id) throws Exception {
        ((MaterialToolbar) activity.findViewById(R.id.pin_app_bar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private Dialog dialog(String tag) throws Exception {
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private <T extends Fragment> View sheet(Class<T> type) throws Exception {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type);
    }

    private void action(int id) throws Exception {
        // The delete and share items live in an action bar shown during selection, so the whole
        // window is searched for a menu holding the id.
        for (View v : all(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof ActionMenuView && ((ActionMenuView) v).getMenu().findItem(id) != null) {
                ((ActionMenuView) v).getMenu().performIdentifierAction(id, 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no action " + id);
    }

    static List<View> all(View v, List<View> out) {
        // Pre-order: each parent comes before its children.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private int page() {
        // Page 0 is the map, where the draft and show-on-map actions send the user.
        return ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem();
    }

    @Test
    public void j10ListShowsCardsInTheChosenSystemSortedAsChosen() throws Exception {
        // With no items the empty view shows; any card hides it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pin_empty_view).getVisibility());
        add();
        assertEquals(View.GONE, activity.findViewById(R.id.pin_empty_view).getVisibility());
        // commit writes at once, so the change is in place before the idle.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("coordinate_system", 1).commit(); // MGRS
        idle();
        // Sorted by group at first: named groups first, each oldest first.
        assertEquals(Arrays.asList("Team", "bravo|47N QD 88993 43001|Team|Hill top",
                "Route|Team|Checkpoints|Start, End|Distance|2.22 km", "No group", "Alpha|47N RD 00088 54094"), rows());
        // Names compare ignoring case, giving Route, bravo, Alpha; by raw code points "bravo"
        // would come first. Once sorted by name the group headers are gone, leaving three rows.
        sort(R.id.sort_by_alphabetical_dsc);
        assertEquals(Arrays.asList("Route", "bravo", "Alpha"), firstTexts());
        // Time ascending gives the order in which add() inserted the items.
        sort(R.id.sort_by_time_asc);
        assertEquals(Arrays.asList("bravo", "Alpha", "Route"), firstTexts());
        // The order chosen is kept for the next start.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new activity reads the saved order back into its view model.
        assertEquals(settings.SortBy.TIME, MainActivity.getViewModel(next).getSortBy());
        assertTrue(MainActivity.getViewModel(next).isSortAscending());
    }

    private List<String> firstTexts() {
        List<String> names = new ArrayList<>();
        for (String row : rows()) {
            names.add(row.split("\\|")[0]);
        }
        return names;
    }

    @Test
    public void j11SelectionNumbersItemsAndDeleteIsUndone() throws Exception {
        add();
        sort(R.id.sort_by_time_asc);
        // A long press starts selection with bravo as 1; the later click on Route adds it as 2.
        card("bravo").performLongClick();
        idle();
        card("Route").performClick();
        idle();
        assertEquals(Arrays.asList("bravo|1", "Alpha", "Route|2"), badges());
        card("bravo").performClick(); // deselects: the route moves up to 1
        idle();
        assertEquals(Arrays.asList("bravo", "Alpha", "Route|1"), badges());
        // Selecting Alpha makes two items to delete, leaving only bravo in the list.
        card("Alpha").performClick();
        idle();
        action(R.id.delete_pins);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View undo = null;
        for (View v : all(activity.getWindow().getDecorView(), new ArrayList<>())) {
            // The snackbar reports the count, and its undo button sits beside the message.
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("2 deleted")) {
                undo = ((ViewGroup) v.getParent()).findViewById(com.google.android.material.R.id.snackbar_action);
            }
        }
        assertNotNull(undo);
        undo.performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("bravo", "Alpha", "Route"), firstTexts());
        // Undo restores the chain with all three of its points, not just its card.
        assertEquals(3, vm.getAllChains().getValue().get(0).getPoints().size());
    }

    /** The first text of each card, with its selection number when it shows one. */
    private List<String> badges() {
        List<String> out = new ArrayList<>();
        rows();
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            // Pin and chain cards use different badge ids, so the one present in the card is used.
            TextView badge = c.findViewById(c.findViewById(R.id.pin_item_index) != null ? R.id.pin_item_index : R.id.chain_item_index);
            String name = texts(c, new ArrayList<>()).get(0);
            // The number counts only when the badge is shown.
            out.add(badge.isShown() ? name + "|" + badge.getText() : name);
        }
        return out;
    }

    @Test
    public void j12ShareCodeOfTheSelectionImportsThroughTheFab() throws Exception {
        add();
        // Selecting only the route means the share code holds a single chain.
        card("Route").performLongClick();
        idle();
        action(R.id.share);
        // The code is made off the main thread; the first start's onboarding intent is already there.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
                && Intent.ACTION_CHOOSER.equals(shadowOf(activity).peekNextStartedActivity().getAction()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real send intent, whose text is the share code; parsing it yields
        // the chains as its second part.
        String code = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("Route", ShareCodeParser.parse(code).getSecond().get(0).getName());

        Dialog d = fromCode();
        ((TextView) d.findViewById(R.id.share_code_edit)).setText("not a code");
        d.findViewById(R.id.done).performClick();
        assertTrue(d.isShowing());
        assertEquals(activity.getString(R.string.share_code_error), ((TextInputLayout) d.findViewById(R.id.share_code_layout)).getError());
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", code));
        // Paste fills the field from the clipboard.
        d.findViewById(R.id.paste).performClick();
        idle();
        d.findViewById(R.id.done).performClick();
        assertFalse(d.isShowing());
        waitUntil(() -> vm.getAllChains().getValue().size() == 2);
        RouteInfo copy = vm.getAllChains().getValue().get(1);
        // The import adds a second chain with the same name, group, description and three points.
        assertEquals(Arrays.asList("Route", "Team", "desc", 3), Arrays.asList(copy.getName(), copy.getGroup(), copy.getDescription(), copy.getPoints().size()));

        d = fromCode();
        ((TextView) d.findViewById(R.id.share_code_edit)).setText("  ");
        d.findViewById(R.id.done).performClick();
        assertFalse(d.isShowing());
    }

    private Dialog fromCode() throws Exception {
        ViewGroup fab = activity.findViewById(R.id.pin_fab);
        // The last child of the floating button group opens its menu.
        fab.getChildAt(fab.getChildCount() - 1).performClick();
        idle();
        activity.findViewById(R.id.fab_from_code).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void j13PinInfoShowsThePositionInFourSystemsAndActs() throws Exception {
        add();
        card("bravo").performClick();
        // The pin dialog shows the position in WGS 84, UTM, MGRS and Kertau RSO, followed by its
        // three actions.
        assertEquals(Arrays.asList("bravo", "Team", "Description", "Hill top", "WGS 84", "3.10000, 101.60000", "UTM",
                "47N 788993 343001", "MGRS", "47N QD 88993 43001", "Kertau RSO", "400597 343095", "Open", "Edit", "Draft"),
                texts(dialog("pin_info").getWindow().getDecorView(), new ArrayList<>()));
        dialog("pin_info").findViewById(R.id.pin_info_open).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Open asks another app to show the pin through a geo link labelled with the pin's name.
        assertEquals("geo:3.1,101.6?q=3.1,101.6(bravo)", open.getData().toString());
        card("bravo").performClick();
        // After this nothing answers the geo link, and the dialog still closes.
        shadowOf(activity.getApplication()).checkActivities(true); // from here no app takes geo links
        dialog("pin_info").findViewById(R.id.pin_info_open).performClick();
        idle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("pin_info"));
        card("bravo").performClick();
        dialog("pin_info").findViewById(R.id.pin_info_edit).performClick();
        // Edit opens the pin editor filled in with the pin.
        assertEquals("bravo", ((TextView) sheet(PinDetailsFragment.class).findViewById(R.id.new_pin_name_edit_text)).getText().toString());
        card("Alpha").performClick();
        // Draft sends the pin to the map page as its draft.
        dialog("pin_info").findViewById(R.id.pin_info_draft).performClick();
        idle();
        assertEquals(0, page());
        assertEquals("Alpha", ((Pin) vm.getPinDraft().getValue()).getName());
    }

    @Test
    public void j14ChainInfoShowsCheckpointsAndDistanceAndActs() throws Exception {
        add();
        card("Route").performClick();
        // The unnamed middle point is left out of the checkpoint list, and the distance matches
        // the one on the card.
        assertEquals(Arrays.asList("Route", "Team", "Description", "desc", "Checkpoints", "Start, End", "Distance", "2.22 km",
                "Show on map", "Edit"), texts(dialog("chain_info").getWindow().getDecorView(), new ArrayList<>()));
        dialog("chain_info").findViewById(R.id.pin_edit).performClick();
        assertEquals("Route", ((TextView) sheet(ChainDetailsFragment.class).findViewById(R.id.new_chain_name_edit_text)).getText().toString());
        card("Route").performClick();
        // Show on map switches to the map page with the route as its draft.
        dialog("chain_info").findViewById(R.id.pin_map).performClick();
        idle();
        assertEquals(0, page());
        assertEquals("Route", ((RouteInfo) vm.getChainDraft().getValue()).getName());
    }

    @Test
    public void j15EditorsCreateEditAndDelete() throws Exception {
        add();
        ViewGroup fab = activity.findViewById(R.id.pin_fab);
        // The last child of the button group opens its menu, from which a new pin is started.
        fab.getChildAt(fab.getChildCount() - 1).performClick();
        idle();
        activity.findViewById(R.id.fab_new_pin).performClick();
        View v = sheet(PinDetailsFragment.class);
        AutoCompleteTextView group = v.findViewById(R.id.new_pin_group_dropdown);
        // The group dropdown offers the groups already in use.
        assertEquals("Team", group.getAdapter().getItem(0)); // the groups already in use
        v.findViewById(R.id.new_pin_save).performClick(); // a pin needs a name
        assertNotNull(((TextInputLayout) v.findViewById(R.id.new_pin_name_input)).getError());
        ((TextView) v.findViewById(R.id.new_pin_name_edit_text)).setText("Charlie");
        group.setText("Base");
        ((AutoCompleteTextView) v.findViewById(R.id.new_pin_color_dropdown)).setText("Blue", false);
        ((TextView) v.findViewById(R.id.new_pin_description_edit_text)).setText("well");
        v.findViewById(R.id.new_pin_save).performClick();
        // Seven rows: the Base, Team and No group headers plus four cards.
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("Charlie|31N 166021 0|Base|well", String.join("|", texts(card("Charlie"), new ArrayList<>())));
        assertEquals(5, vm.getAllPins().getValue().get(2).getColorIndex());

        card("Route").performClick();
        dialog("chain_info").findViewById(R.id.pin_edit).performClick();
        v = sheet(ChainDetailsFragment.class);
        ((TextView) v.findViewById(R.id.new_chain_name_edit_text)).setText("Zone");
        ((AutoCompleteTextView) v.findViewById(R.id.new_chain_type_dropdown)).setText("Area", false);
        v.findViewById(R.id.new_chain_save).performClick();
        waitUntil(() -> vm.getAllChains().getValue().get(0).isArea());
        idle();
        // As an area, the card shows an area instead of a distance: the three points form a right
        // triangle with legs of about 1.11 km, and half their product is near 617 thousand m².
        assertEquals("Zone|Team|Checkpoints|Start, End|Area|617364 m\u00b2", String.join("|", texts(card("Zone"), new ArrayList<>())));

        card("bravo").performClick();
        dialog("pin_info").findViewById(R.id.pin_info_edit).performClick();
        // Deleting from the editor removes bravo and leaves two pins.
        sheet(PinDetailsFragment.class).findViewById(R.id.new_pin_delete).performClick();
        waitUntil(() -> vm.getAllPins().getValue().size() == 2);

        activity.findViewById(R.id.btm_nav_map).performClick();
        idle();
        List<String> titles = new ArrayList<>();
        for (View m : all(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (m instanceof MapView) {
                ((MapView) m).getMapAsync(map -> {
                    for (Marker marker : map.getMarkers()) {
                        titles.add(marker.getTitle());
                    }
                    assertEquals(1, map.getPolygons().size()); // the chain is now an area
                });
            }
        }
        idle();
        // The map drops the deleted pin and shows the new one.
        assertTrue(titles.contains("Charlie") && !titles.contains("bravo"));
    }
}
