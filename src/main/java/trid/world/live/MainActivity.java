package trid.world.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.gauge.ChainInfoDialogFragment;
import app.gauge.CoordinateInputDialog;
import app.gauge.PinInfoDialogFragment;
import geo.Pin;
import geo.RouteInfo;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import trid.world.live.onboarding.OnboardingActivity;
import trid.world.live.onboarding.OnboardingViewModel;

/**
 * The launcher activity: a bottom navigation over the four pages (map, saved, gps, ruler), the
 * selection action mode of the saved page, and the dialogs and editors the view model asks for.
 */
public final class MainActivity extends HiltBaseActivity {
    // The view model comes from the Hilt factory (ViewModelSource kind 0) and the activity's store.
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new ViewModelSource(this, 1), new ViewModelSource(this, 0));
    private BottomNavigationView bottomNavigation;
    private ViewPager2 viewPager;
    private ActionMode actionMode;
    private OrientationListener orientationListener;

    public MainActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        viewPager = findViewById(R.id.view_pager);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new MainActivityTask(this, 1));
        handler.post(new MainActivityTask(this, 0));
        orientationListener = new OrientationListener(this, this);

        MainViewModel model = getViewModel(this);
        model.getSelectionSignal().observe(this, new MainActivityObserver(this, 0));
        model.getShareCode().observe(this, new MainActivityObserver(this, 1));
        model.getPolylinesBuiltSignal().observe(this, new MainActivityObserver(this, 2));
        model.getDraftCoordinates().observe(this, new MainActivityObserver(this, 3));
        model.getEditingPin().observe(this, new MainActivityObserver(this, 5));
        model.getNewChain().observe(this, new MainActivityObserver(this, 6));
        model.getPinDraft().observe(this, new MainActivityObserver(this, 7));
        model.getChainDraft().observe(this, new MainActivityObserver(this, 8));
        model.getSelectedPinIdLive().observe(this, new MainActivityObserver(this, 9));
        model.getSelectedChainIdLive().observe(this, new MainActivityObserver(this, 10));
        model.getSelectionMode().observe(this, new MainActivityObserver(this, 11));
        // The theme setting holds an AppCompatDelegate night mode.
        model.getTheme().observe(this, mode -> {
            if (mode != null) {
                AppCompatDelegate.setDefaultNightMode((Integer) mode);
            }
        });

        // The first start shows the onboarding once.
        OnboardingViewModel onboarding = new ViewModelProvider(this).get(OnboardingViewModel.class);
        if (savedInstanceState == null && !onboarding.isOnboardingShown()) {
            startActivity(new Intent(this, OnboardingActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientationListener.enable();
    }

    @Override
    protected void onPause() {
        orientationListener.disable();
        super.onPause();
    }

    public static MainViewModel getViewModel(MainActivity activity) {
        return (MainViewModel) activity.viewModel.getValue();
    }

    public static BottomNavigationView getBottomNavigation(MainActivity activity) {
        return activity.bottomNavigation;
    }

    public static ViewPager2 getViewPager(MainActivity activity) {
        return activity.viewPager;
    }

    public static Display currentDisplay(MainActivity activity) {
        return activity.getWindowManager().getDefaultDisplay();
    }

    // The pager's pages and the title follow each other through MainPageChangeCallback.
    public static void setupViewPager(MainActivity activity) {
        activity.viewPager.setAdapter(new MainPagerAdapter(activity));
        MainPageChangeCallback listener = new MainPageChangeCallback(activity);
        activity.viewPager.registerOnPageChangeCallback(listener);
        listener.onPageSelected(activity.viewPager.getCurrentItem());
    }

    public static void setupNavigation(MainActivity activity) {
        activity.bottomNavigation.setOnItemSelectedListener(new MainActivityListener(activity, 0));
    }

    // A bottom navigation item shows its page; other ids are not handled.
    public static boolean handleSelection(MainActivity activity, MenuItem item) {
        int id = item.getItemId();
        int page;
        if (id == R.id.btm_nav_map) {
            page = 0;
        } else if (id == R.id.btm_nav_saved) {
            page = 1;
        } else if (id == R.id.btm_nav_gps) {
            page = 2;
        } else if (id == R.id.btm_nav_ruler) {
            page = 3;
        } else {
            return false;
        }
        activity.viewPager.setCurrentItem(page);
        return true;
    }

    // Selection mode on: start the action mode; off: end it.
    public static void onSelectionModeChanged(MainActivity activity, Boolean selectionMode) {
        if (Boolean.TRUE.equals(selectionMode)) {
            if (activity.actionMode == null) {
                activity.actionMode = activity.startSupportActionMode(new ActionModeCallback(activity));
                onSelectionChanged(activity, Boolean.TRUE);
            }
        } else if (activity.actionMode != null) {
            // Finished after this dispatch: a mode that the user closes clears the selection from
            // inside its own destroy call, and must not be finished again from there.
            ActionMode mode = activity.actionMode;
            activity.actionMode = null;
            new Handler(Looper.getMainLooper()).post(mode::finish);
        }
    }

    // The action mode's title counts the selected pins and chains.
    public static void onSelectionChanged(MainActivity activity, Boolean changed) {
        if (Boolean.TRUE.equals(changed) && activity.actionMode != null) {
            int count = getViewModel(activity).getSelectedIds().size();
            activity.actionMode.setTitle(activity.getResources().getQuantityString(R.plurals.selected_count, count, count));
        }
    }

    // After "add to ruler" the selection mode ends and the ruler page shows.
    public static void onRulerBuilt(MainActivity activity, Boolean built) {
        if (Boolean.TRUE.equals(built)) {
            // Posted after the end of the mode (buildRuler clears the selection first), so the
            // ruler item is enabled again when the page selects it.
            new Handler(Looper.getMainLooper()).post(() -> activity.viewPager.setCurrentItem(3));
        }
    }

    // A share code from the selection goes to the system share sheet, once.
    public static void shareCode(MainActivity activity, String code) {
        if (code != null) {
            getViewModel(activity).getShareCode().setValue(null);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, code);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_code_title)));
        }
    }

    // The map's go-to button hands its centre here: the coordinate input dialog opens on it, and
    // a valid entry moves the map.
    public static void showGoToDialog(MainActivity activity, LatLng position) {
        if (position != null) {
            CoordinateInputDialog dialog = new CoordinateInputDialog();
            dialog.setLatLng(position);
            dialog.show(activity.getSupportFragmentManager(), "go_to");
            getViewModel(activity).clearDraftCoordinates();
        }
    }

    // Nothing sends a view yet (MainViewModel.sendView has no caller), so no stream is paired with
    // this label; a view handed here is left as it is.
    public static void attachView(MainActivity activity, android.view.View view) {
    }

    // A pin or chain drafted from its info dialog is shown on the map page.
    public static void onPinDraftChanged(MainActivity activity, Pin pin) {
        if (pin != null) {
            activity.viewPager.setCurrentItem(0);
        }
    }

    public static void onChainDraftChanged(MainActivity activity, RouteInfo chain) {
        if (chain != null) {
            activity.viewPager.setCurrentItem(0);
        }
    }

    // A selected pin (map infobar or saved card) opens its info dialog.
    public static void onPinIdChanged(MainActivity activity, Long pinId) {
        if (pinId != null) {
            PinInfoDialogFragment dialog = new PinInfoDialogFragment();
            dialog.setSelectedPinId(pinId);
            dialog.show(activity.getSupportFragmentManager(), "pin_info");
        }
    }

    // A selected chain (map line or area, saved card) opens its info dialog.
    public static void onChainIdChanged(MainActivity activity, Long chainId) {
        if (chainId != null) {
            ChainInfoDialogFragment dialog = new ChainInfoDialogFragment();
            dialog.setSelectedChainId(chainId);
            dialog.show(activity.getSupportFragmentManager(), "chain_info");
        }
    }
}
