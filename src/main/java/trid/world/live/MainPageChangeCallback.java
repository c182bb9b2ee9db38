/*
 * Reacts to ViewPager2 page changes by syncing MainActivity's bottom navigation selection, the
 * pager's swipe setting and the window title to the new page. The navigation view and the pager
 * are read through static accessors on MainActivity. Both must be set before the first page
 * change, or an uninitialized-property exception is thrown. Page 0 turns swiping off, and pages 1
 * to 3 turn it on.
 */
package trid.world.live;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class MainPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final MainActivity mainActivity;

    MainPageChangeCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // Keeps the bottom navigation, pager input and title in step with the shown page
    @Override
    public void onPageSelected(int position) {
        BottomNavigationView bottomNavigation;
        ViewPager2 pager;
        int titleRes;
        // Each case picks the navigation item id and title string for one page; positions 0 to 3
        // match the four pages that MainPagerAdapter reports.
        switch (position) {
            case 0:
                bottomNavigation = MainActivity.getBottomNavigation(this.mainActivity);
                if (bottomNavigation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
                    // Intrinsics throws, so this line never runs; it tells the compiler the
                    // branch ends, which keeps bottomNavigation definitely assigned below.
                    throw null;
                }
                bottomNavigation.setSelectedItemId(R.id.btm_nav_map);
                pager = MainActivity.getViewPager(this.mainActivity);
                if (pager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                // Swipe paging is off on page 0, so the user can leave this page only through the
                // bottom navigation or code that changes the page.
                pager.setUserInputEnabled(false);
                titleRes = R.string.map;
                break;
            case 1:
                bottomNavigation = MainActivity.getBottomNavigation(this.mainActivity);
                if (bottomNavigation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
                    throw null;
                }
                bottomNavigation.setSelectedItemId(R.id.btm_nav_saved);
                pager = MainActivity.getViewPager(this.mainActivity);
                if (pager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                // Swiping has to be turned back on here, because it stays off after leaving page 0
                // until some page enables it again.
                pager.setUserInputEnabled(true);
                titleRes = R.string.pins;
                break;
            case 2:
                bottomNavigation = MainActivity.getBottomNavigation(this.mainActivity);
                if (bottomNavigation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
                    throw null;
                }
                bottomNavigation.setSelectedItemId(R.id.btm_nav_gps);
                pager = MainActivity.getViewPager(this.mainActivity);
                if (pager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                pager.setUserInputEnabled(true);
                titleRes = R.string.gps;
                break;
            case 3:
                bottomNavigation = MainActivity.getBottomNavigation(this.mainActivity);
                if (bottomNavigation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
                    throw null;
                }
                bottomNavigation.setSelectedItemId(R.id.btm_nav_ruler);
                pager = MainActivity.getViewPager(this.mainActivity);
                if (pager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                pager.setUserInputEnabled(true);
                titleRes = R.string.ruler;
                break;
            // Any position outside 0 to 3 returns early, leaving the navigation selection, swipe
            // setting and title as they were.
            default:
                return;
        }

        // This line is reached only after one of the known cases has set titleRes; for example,
        // position 2 resolves R.string.gps and sets it as the activity title.
        String title = this.mainActivity.getString(titleRes);
        this.mainActivity.setTitle(title);
    }
}
