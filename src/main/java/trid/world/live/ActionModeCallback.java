package trid.world.live;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.ViewModelKt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import actionmode.Mode;
import actionmode.ModeCallback;
import coroutines.Contexts;
import coroutines.Launcher;
import kotlin.jvm.internal.Intrinsics;

public final class ActionModeCallback implements ModeCallback {
  final MainActivity activity;

  @Override
  public boolean onActionItemClicked(Mode mode, MenuItem item) {
    // A null item matches no branch, so nothing runs.
    Integer itemId = item == null ? null : item.getItemId();
    if (itemId != null && itemId == R.id.add_to_ruler) {
      MainActivity.getViewModel(this.activity).buildPolylines();
    } else if (itemId != null && itemId == R.id.delete_pins) {
      MainActivity.getViewModel(this.activity).filterSelectedItems();
    } else if (itemId != null && itemId == R.id.share) {
      MainViewModel model = MainActivity.getViewModel(this.activity);
      Launcher.launch(ViewModelKt.getViewModelScope(model), Contexts.background(), 0,
              new SharePinsContinuation(model, null), 2, null);
    }
    // Reports every click as handled, including null and unknown items.
    return true;
  }

  @Override
  public boolean onCreateActionMode(Mode mode, Menu menu) {
    // The menu is inflated in onPrepareActionMode rather than here.
    return false;
  }

  @Override
  public void onDestroyActionMode(Mode mode) {
    // The selection is cleared unless the preference value equals Boolean false; a null value also
    // clears it.
    if (!Intrinsics.areEqual(MainActivity.getViewModel(this.activity).getSettings().getPreferences(), (Object)false)) {
      MainActivity.getViewModel(this.activity).clearSelection();
    }
    BottomNavigationView bottomNavigation = MainActivity.getBottomNavigation(this.activity);
    if (bottomNavigation == null) {
      // This call throws, so the dereference below is never reached with a null view.
      Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
    }
    // Re-enables every bottom navigation item that onPrepareActionMode disabled; an empty menu
    // skips the loop.
    int n = ((MenuBuilder) bottomNavigation.getMenu()).size();
    if (n > 0) {
      int i = 0;
      do {
        int i2 = i + 1;
        bottomNavigation = MainActivity.getBottomNavigation(this.activity);
        if (bottomNavigation == null) {
          Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
        }
        ((MenuBuilder) bottomNavigation.getMenu())
                .getItem(i)
                .setEnabled(true);
        if (i2 >= n) {
          break;
        }
        i = i2;
      } while (true);
    }
    // Runs a task on the main thread half a second (500 ms) after the mode closes.
    new Handler(Looper.getMainLooper())
            .postDelayed(new Task(this.activity, 2), 500L);
    final ViewPager2 viewPager = MainActivity.getViewPager(this.activity);
    if (viewPager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewPager");
    }
    // Restores the swiping that onPrepareActionMode turned off.
    viewPager.setUserInputEnabled(true);
  }

  @Override
  public boolean onPrepareActionMode(Mode mode, Menu menu) {
    this.activity.getMenuInflater().inflate(R.menu.pin_selector_action_options, menu);
    BottomNavigationView bottomNavigation = MainActivity.getBottomNavigation(this.activity);
    if (bottomNavigation == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
    }
    // Disables every bottom navigation item while the mode is active; onDestroyActionMode must
    // undo this for each one.
    int size = ((MenuBuilder) bottomNavigation.getMenu()).size();
    if (size > 0) {
      int i = 0;
      do {
        int i2 = i + 1;
        bottomNavigation = MainActivity.getBottomNavigation(this.activity);
        if (bottomNavigation == null) {
          Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
        }
        ((MenuBuilder) bottomNavigation.getMenu())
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
    // Paging is locked so swipes cannot change page during a selection.
    viewPager.setUserInputEnabled(false);
    Object value = new TypedValue();
    // Resolving references (true) makes data hold the final colour, which is then applied to the
    // status bar.
    this.activity.getTheme().resolveAttribute(R.attr.colorSurface, (TypedValue) value, true);
    this.activity.getWindow().setStatusBarColor(((TypedValue) value).data);
    return true;
  }

  ActionModeCallback(MainActivity activity) {
    this.activity = activity;
  }
}
