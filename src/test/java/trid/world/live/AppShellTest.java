/*
 * Robolectric tests that drive MainActivity as a user would: each test seeds the default shared
 * preferences through start, builds the activity, and runs the main looper with idle before
 * reading views. The tab test walks the bottom navigation from the last tab to the first. At each
 * tab it checks the pager position, the title, the page fragment and whether swiping is allowed.
 * It then moves the pager directly and expects the selected tab to follow. The onboarding test
 * expects a first start to launch OnboardingActivity and a later start to launch nothing. The
 * action-mode test drives the selection through MainViewModel and reads the action bar and tab
 * states.
 */
package trid.world.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.fragment.app.Fragment;
import android.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.gauge.OrientationFragment;
import app.livemap.LiveMapFragment;
import app.pins.SavedPinsFragment;
import app.ruler.RulerFragment;
import settings.PrefKey;
import trid.world.live.onboarding.OnboardingActivity;

/** J1 launch and J2 onboarding: MainActivity, its pages, tabs and action mode, and the first run. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * TABS, TITLES and PAGES are parallel arrays: index i gives the tab id, the expected title and
     * the fragment class of pager page i, so their order must match the pager's page order.
     */
    private static final int[] TABS = {R.id.btm_nav_map, R.id.btm_nav_saved, R.id.btm_nav_gps, R.id.btm_nav_ruler};
    private static final String[] TITLES = {"Map", "Pins", "GPS", "Ruler"};
    private static final Class<?>[] PAGES = {LiveMapFragment.class, SavedPinsFragment.class, OrientationFragment.class,
            RulerFragment.class};

    /**
     * Both values are written with commit, which is synchronous, before the activity is built, so
     * MainActivity sees them on creation; onboarded false sends the first start to
     * OnboardingActivity, and map type 2 lets the tab test check what the view model read.
     */
    private static MainActivity start(boolean onboarded) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("onboarding_shown", onboarded).putInt(PrefKey.MAP_TYPE.getKey(), 2).commit();
        // setup() takes the activity through create, start, resume and visible; idle then runs the
        // work those steps posted, such as creating the page fragments.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void eachTabShowsItsPageAndTitle() {
        MainActivity activity = start(true);
        // The Hilt factory built the view model over the default preferences.
        assertEquals(2, MainActivity.getViewModel(activity).getMapType());
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        assertEquals("Map", activity.getTitle().toString());
        // Going from the last tab down to the first makes every click a change of page, including
        // the final return to page 0, which was already selected at start.
        for (int i = 3; i >= 0; i--) {
            activity.findViewById(TABS[i]).performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(TITLES[i], activity.getTitle().toString());
            // ViewPager2's FragmentStateAdapter tags each page fragment with "f" plus its item id,
            // which by default is the position, so "f2" is the GPS page.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(PAGES[i].isInstance(page));
            // isShown needs the view and every ancestor to be visible, so this fails for a page
            // that is resumed but hidden somewhere up the tree.
            assertTrue(page.isResumed() && page.getView().isShown());
            // Swiping is off on the map page only.
            assertEquals(i != 0, pager.isUserInputEnabled());
        }
        // This checks the reverse direction: a programmatic pager move must update the bottom
        // navigation and the title, not only a tab click.
        pager.setCurrentItem(2);
        idle();
        assertEquals(R.id.btm_nav_gps, nav.getSelectedItemId());
        assertEquals("GPS", activity.getTitle().toString());
    }

    @Test
    public void firstRunShowsOnboardingOnce() {
        MainActivity first = start(false);
        Intent intent = shadowOf(first).getNextStartedActivity();
        // Robolectric only records the started intent, so the test builds OnboardingActivity
        // itself from that same intent.
        assertEquals(OnboardingActivity.class.getName(), intent.getComponent().getClassName());
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        onboarding.findViewById(R.id.onboarding_done).performClick();
        assertTrue(onboarding.isFinishing());
        // The second MainActivity shares the same preferences, so a null here means finishing
        // onboarding is expected to stop it from being shown again.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    // The action mode follows the selection: it starts with it, counts it, locks the tabs, and
    // ends with it, unlocking them and the pager; a mode the user closes clears the selection and a new one can start.
    @Test
    public void actionModeFollowsTheSelection() {
        MainActivity activity = start(true);
        MainViewModel model = MainActivity.getViewModel(activity);
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Switches to the Pins page first; the selection and the action mode are checked while it
        // is showing.
        activity.findViewById(R.id.btm_nav_saved).performClick();
        idle();
        model.enterSelectionMode();
        // PersistenceTest passes a pin id with false and a chain id with true, so these two calls
        // select one item of each kind.
        model.toggleSelection(5, false);
        model.toggleSelection(7, true);
        idle();
        ActionBarContextView bar = activity.findViewById(androidx.appcompat.R.id.action_mode_bar);
        assertTrue(bar.isShown());
        // Ids 5 and 7 are both counted, one of each kind, which gives "2 selected".
        assertEquals("2 selected", bar.getTitle().toString());
        assertTrue(allTabs(nav.getMenu(), false));
        // Toggling the same id and flag pairs again empties the selection, and the mode is
        // expected to end with it, re-enabling every tab and pager swiping.
        model.toggleSelection(5, false);
        model.toggleSelection(7, true);
        idle();
        assertFalse(bar.isShown());
        assertTrue(allTabs(nav.getMenu(), true) && pager.isUserInputEnabled());

        model.enterSelectionMode();
        model.toggleSelection(3, false);
        idle();
        assertEquals("1 selected", bar.getTitle().toString());
        // The close button is the other way out, where the user ends the mode: the model's
        // selection must be cleared, and a later enterSelectionMode must be able to show the bar
        // again.
        activity.findViewById(androidx.appcompat.R.id.action_mode_close_button).performClick();
        idle();
        assertFalse(bar.isShown());
        assertTrue(model.getSelectedIds().isEmpty() && allTabs(nav.getMenu(), true));
        model.enterSelectionMode();
        model.toggleSelection(4, false);
        idle();
        assertTrue(bar.isShown());
    }

    // A second lets the pager's page scroll settle.
    private static void idle() {
        // Advancing the looper clock by a second also runs tasks posted with a delay up to that
        // point, which a plain idleMainLooper() would leave queued.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Returns true only if every menu item has the given enabled state; an empty menu gives true.
     */
    private static boolean allTabs(Menu menu, boolean enabled) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isEnabled() != enabled) {
                return false;
            }
        }
        return true;
    }
}
