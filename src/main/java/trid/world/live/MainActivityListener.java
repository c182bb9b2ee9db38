/*
 * Passes each bottom navigation item selection to a static handler on MainActivity, which decides
 * whether the item is shown as selected.
 */
package trid.world.live;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

public final class MainActivityListener implements NavigationBarView.OnItemSelectedListener {
    public MainActivityListener(MainActivity mainActivity, int kind) {
        this.activity = mainActivity;
    }
    public final MainActivity activity;

    @Override public boolean onNavigationItemSelected(MenuItem event){
        return MainActivity.handleSelection(activity, event);
    }
}
