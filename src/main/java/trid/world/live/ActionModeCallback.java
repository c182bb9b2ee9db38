/*
 * Drives the pin-selection action mode of MainActivity. Preparing the mode inflates the pin
 * actions menu, disables every bottom navigation item, stops ViewPager2 swiping and sets the
 * status bar to the theme's colorSurface. Destroying the mode clears the selection unless
 * selection mode is false, re-enables the navigation items and swiping, and posts a delayed
 * MainActivityTask. Menu clicks are passed to the activity's MainViewModel, and sharing runs as a
 * coroutine on the default dispatcher.
 */
package trid.world.live;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.ViewModelKt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ActionModeCallback implements ActionMode.Callback {
  final MainActivity activity;

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    // A null item gives a null id, which matches no branch but still returns true.
    Integer itemId = item == null ? null : item.getItemId();
    if (itemId != null && itemId == R.id.add_to_ruler) {
      MainActivity.getViewModel(this.activity).buildRuler();
    } else if (itemId != null && itemId == R.id.delete_pins) {
      MainActivity.getViewModel(this.activity).deleteSelected();
    } else if (itemId != null && itemId == R.id.share) {
      MainViewModel model = MainActivity.getViewModel(this.activity);
      // Sharing runs SharePinsContinuation in the view model's scope on Dispatchers.Default, so
      // the click handler does not wait for it and the work is cancelled when the view model is
      // cleared.
      BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
              new SharePinsContinuation(model, null));
    }
    // Every click is reported as handled, including ids that match no branch.
    return true;
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    // Returning true lets the mode start; the menu itself is filled in onPrepareActionMode.
    return true;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
    // The selection is cleared unless the selection mode value equals Boolean false; a null value also
    // clears it.
    if (!Intrinsics.areEqual(MainActivity.getViewModel(this.activity).getSelectionMode().getValue(), false)) {
      MainActivity.getViewModel(this.activity).clearSelection();
    }
    BottomNavigationView bottomNavigation = MainActivity.getBottomNavigation(this.activity);
    if (bottomNavigation == null) {
      // This call throws, so the code below never uses a null navigation view.
      Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
    }
    int n = bottomNavigation.getMenu().size();
    // The loop walks indices 0 to n-1, and the n > 0 guard skips it for an empty menu; with n = 3
    // it enables items 0, 1 and 2, then breaks when i2 reaches 3.
    if (n > 0) {
      int i = 0;
      do {
        int i2 = i + 1;
        // The view is fetched and null-checked again on every pass.
        bottomNavigation = MainActivity.getBottomNavigation(this.activity);
        if (bottomNavigation == null) {
          Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
        }
        bottomNavigation.getMenu()
                .getItem(i)
                .setEnabled(true);
        if (i2 >= n) {
          break;
        }
        i = i2;
      } while (true);
    }
    // MainActivityTask with argument 2 runs on the main thread after 500 ms.
    new Handler(Looper.getMainLooper())
            .postDelayed(new MainActivityTask(this.activity, 2), 500L);
    final ViewPager2 viewPager = MainActivity.getViewPager(this.activity);
    if (viewPager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewPager");
    }
    // Restores the swiping that onPrepareActionMode turned off.
    viewPager.setUserInputEnabled(true);
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    this.activity.getMenuInflater().inflate(R.menu.pin_selector_action_options, menu);
    BottomNavigationView bottomNavigation = MainActivity.getBottomNavigation(this.activity);
    if (bottomNavigation == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
    }
    int size = bottomNavigation.getMenu().size();
    if (size > 0) {
      int i = 0;
      do {
        int i2 = i + 1;
        bottomNavigation = MainActivity.getBottomNavigation(this.activity);
        if (bottomNavigation == null) {
          Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
        }
        bottomNavigation.getMenu()
                .getItem(i)
                .setEnabled(false);
        if (i2 >= size) {
          break;
        }
        i = i2;
      } while (true);
    }
    final ViewPager2 viewPager = MainActivity.getViewPager(this.activity);
    if (viewPager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewPager");
    }
    // Blocks page swipes while pins are being selected.
    viewPager.setUserInputEnabled(false);
    TypedValue value = new TypedValue();
    // With resolveRefs set to true, attribute references are followed, so value.data holds the
    // final color used for the status bar.
    this.activity.getTheme().resolveAttribute(R.attr.colorSurface, value, true);
    this.activity.getWindow().setStatusBarColor(value.data);
    return true;
  }

  ActionModeCallback(MainActivity activity) {
    this.activity = activity;
  }
}
