/*
 * Shows the user's saved pins and chains (routes) in a staggered grid, lets them select, sort,
 * import share codes and undo deletes, and keeps all of that state in a shared MainViewModel.
 * onCreateView must run first: it binds the views, builds the PinAdapter and attaches observers
 * whose static handlers push lists and selection changes back into the adapter. submitPins is the
 * single funnel into the adapter; it reads the sort key, direction and selected ids from the view
 * model at call time. Hilt injection happens in onAttach through a lazily built
 * FragmentComponentManager, and the fragment's context and inflater are wrapped so injected views
 * see the component.
 */
package app.pins;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.binding.ContentBinding;
import geo.Pin;
import geo.RouteInfo;
import trid.world.live.enums.CoordinateSystem;
import settings.SortBy;
import app.dialogs.SettingsDialog;
import app.gauge.UndoClickListener;
import app.ruler.ChoiceHolder;
import app.livemap.ViewModelProducer;
import trid.world.live.MainViewModel;
import trid.world.live.R;

/**
 * Acts as its own Hilt component holder: generatedComponent hands out the fragment component that
 * the injector casts and uses in onAttach.
 */
public final class SavedPinsFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Stays null until onCreateView finds every required view; the static handlers below
    * dereference it without checks, so they must not run before the view exists.
    */
   private ContentBinding binding;
   /**
    * Created on first getValue; the two ViewModelProducer instances, tagged 0 and 1, are the store
    * and factory producers that createViewModelLazy expects.
    */
   private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelProducer(this, 0), new ViewModelProducer(this, 1));
   /**
    * Assigned in onCreateView and read by submitPins and onCoordinateSystemChanged, so both depend
    * on the view having been created.
    */
   private PinAdapter pinAdapter;
   public static final int DEFAULT_FLAGS;
   /**
    * Volatile so the double-checked locking in generatedComponent sees a fully built manager from
    * any thread.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object lock = new Object();
   /**
    * Shared by both onAttach overloads so injection runs once per fragment instance even though
    * both may be called.
    */
   private boolean injected = false;
   private ContextWrapper componentContext;
   /**
    * Set once, together with componentContext, and consulted by getContext when the fragment has
    * no host context.
    */
   private boolean disableGetContextFix;

   private final MainViewModel getViewModel() {
      return (MainViewModel)this.viewModel.getValue();
   }

   public static final MainViewModel getViewModelOf(SavedPinsFragment fragment) {
      return fragment.getViewModel();
   }

   @Override
   public void onAttach(Activity owner) {
      super.onAttach(owner);
      ContextWrapper context = this.componentContext;
      Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == owner, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((SavedPinsFragment_GeneratedInjector)this.generatedComponent()).injectSavedPinsFragment(this);
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      // Wraps the inflater's context so views inflated by this fragment resolve against the
      // fragment's component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
   }

   @Override
   public Context getContext() {
      ContextWrapper wrapper;
      // With no host context this returns null, matching a detached fragment, unless the fix is
      // disabled, in which case the wrapper is built or reused and returned anyway.
      if (super.getContext() == null && !this.disableGetContextFix) {
         wrapper = null;
      } else {
         this.ensureComponentContext();
         wrapper = this.componentContext;
      }
      return wrapper;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((SavedPinsFragment_GeneratedInjector)this.generatedComponent()).injectSavedPinsFragment(this);
      }

   }

   private void ensureComponentContext() {
      // Builds the wrapper and reads the fix flag only on the first call; later calls keep
      // whatever context was captured then.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the unlocked test skips the lock once the manager exists, and the
      // second test inside the lock stops two threads from each creating one.
      if (this.componentManager == null) {
         synchronized(this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   /**
    * Writes both sort settings before resubmitting with mask 3 so the adapter re-reads both lists
    * under the new order; scrolling to 0 then shows the head of the reordered list.
    */
   private final void applySortOrder(SortBy sortBy, boolean ascending) {
      this.getViewModel().setSortBy(sortBy);
      this.getViewModel().setSortAscending(ascending);
      submitPins(this, null, null, 3);
      ((RecyclerView)this.binding.list).scrollToPosition(0);
   }

   public static final ContentBinding getBinding(SavedPinsFragment fragment) {
      return fragment.binding;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment returns the root itself and the container adds
      // it.
      View view = inflater.inflate(R.layout.fragment_saved, container, false);
      // missingId is advanced before each lookup, so when a lookup returns null the exception at
      // the end names exactly that view.
      int missingId = R.id.pin_app_bar;
      MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(view, R.id.pin_app_bar);
      if (toolbar != null) {
         missingId = R.id.pin_empty_view;
         LinearLayout emptyView = (LinearLayout)ViewBindings.findChildViewById(view, R.id.pin_empty_view);
         if (emptyView != null) {
            missingId = R.id.pin_empty_view_img;
            ImageView emptyImage = (ImageView)ViewBindings.findChildViewById(view, R.id.pin_empty_view_img);
            if (emptyImage != null) {
               missingId = R.id.pin_fab;
               FabSpeedDial fab = (FabSpeedDial)ViewBindings.findChildViewById(view, R.id.pin_fab);
               if (fab != null) {
                  missingId = R.id.pin_recyclerview;
                  RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.pin_recyclerview);
                  if (recyclerView != null) {
                     CoordinatorLayout root = (CoordinatorLayout)view;
                     this.binding = new ContentBinding(root, toolbar, emptyView, emptyImage, fab, recyclerView);
                     PinActionCallback pinClick = new PinActionCallback(this, 1);
                     PinActionCallback pinLongClick = new PinActionCallback(this, 2);
                     PinActionCallback routeClick = new PinActionCallback(this, 3);
                     PinActionCallback routeLongClick = new PinActionCallback(this, 4);
                     CoordinateSystem current = (CoordinateSystem)this.getViewModel().getCoordinateSystem().getValue();
                     // Falls back to the system at index 0 when the LiveData has no value yet, so
                     // the adapter always starts with a non-null system.
                     CoordinateSystem coordinateSystem = current == null ? CoordinateSystem.Companion.fromIndex(0) : current;
                     MainViewModel model = this.getViewModel();
                     GridFormatFunction formatter = new GridFormatFunction(model);
                     Resources resources = this.getResources();
                     this.pinAdapter = new PinAdapter(pinClick, pinLongClick, routeClick, routeLongClick, coordinateSystem, formatter, resources);
                     ((RecyclerView)this.binding.list).setAdapter(this.pinAdapter);
                     float screenWidthPx = this.getResources().getDisplayMetrics().widthPixels;
                     Resources displayResources = this.getResources();
                     // One column per 196sp of screen width, at least one.
                     int columns = (int)(screenWidthPx / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 196.0F, displayResources.getDisplayMetrics()));
                     // Example: a 1080 px wide screen where 196sp comes to 514.5 px gives 1080 /
                     // 514.5 = 2.09, truncated to 2 columns; a 400 px screen gives 0, which is
                     // raised to 1.
                     int spanCount = columns <= 0 ? 1 : columns;
                     // Items move between spans to close gaps left by items of different heights.
                     StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
                     layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                     ((RecyclerView)this.binding.list).setLayoutManager(layoutManager);
                     // Observers are bound to the view lifecycle, so they stop with the view and
                     // are added again when a new view is created.
                     this.getViewModel().getAllPins().observe(this.getViewLifecycleOwner(), new ChangeObserver(this, 1));
                     this.getViewModel().getAllChains().observe(this.getViewLifecycleOwner(), new ChangeObserver(this, 0));
                     this.getViewModel().getCoordinateSystem().observe(this.getViewLifecycleOwner(), new ChangeObserver(this, 2));
                     this.getViewModel().getSelectionMode().observe(this.getViewLifecycleOwner(), new ChangeObserver(this, 3));
                     this.getViewModel().getLastDeleted().observe(this.getViewLifecycleOwner(), new ChangeObserver(this, 4));
                     ((FabSpeedDial)this.binding.footer).setMenuListener(new MenuClickListener(this));
                     ((MaterialToolbar)this.binding.title).setOnMenuItemClickListener(new ChoiceHolder(this));
                     // Selection mode has a second observer (tag 5) besides the one at tag 3; both
                     // fire on each change.
                     this.getViewModel().getSelectionMode().observe(this.getViewLifecycleOwner(), new ChangeObserver(this, 5));
                     return this.binding.getRootCoordinator();
                  }
               }
            }
         }
      }

      // Reached only when one of the lookups above returned null; getResourceName gives the full
      // package:type/name of that id.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   // Bit 1 of mask takes the pins and bit 2 the chains from the view model instead of the arguments.
   static void submitPins(SavedPinsFragment fragment, List pins, List chains, int mask) {
      List currentPins = (mask & 1) != 0 ? fragment.getViewModel().getAllPins().getValue() : pins;
      List currentChains = (mask & 2) != 0 ? fragment.getViewModel().getAllChains().getValue() : chains;
      PinAdapter adapter = fragment.pinAdapter;
      // The sort key, direction and selected ids are read here, at call time, so any change to
      // them takes effect only once this method runs again.
      adapter.submitData(currentPins, currentChains, fragment.getViewModel().getSortBy(), fragment.getViewModel().isSortAscending(), fragment.getViewModel().getSelectedIds());
   }

   /**
    * pins must be non-null, since isEmpty is called on it once the chains have a value.
    */
   public static void onPinsChanged(SavedPinsFragment fragment, List pins) {
      // Mask 2 uses the new pin list as given and re-reads the chains from the view model.
      submitPins(fragment, pins, null, 2);
      List chains = fragment.getViewModel().getAllChains().getValue();
      // Visibility changes only once the other list also has a value. The empty view shows only
      // when both lists are empty.
      if (chains != null) {
         if (chains.isEmpty() && pins.isEmpty()) {
            ((RecyclerView)fragment.binding.list).setVisibility(View.GONE);
            fragment.binding.content.setVisibility(View.VISIBLE);
         } else {
            ((RecyclerView)fragment.binding.list).setVisibility(View.VISIBLE);
            fragment.binding.content.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Mirrors onPinsChanged with the roles swapped; chains must be non-null once the pins have a
    * value.
    */
   public static void onChainsChanged(SavedPinsFragment fragment, List chains) {
      // Mask 1 uses the new chain list as given and re-reads the pins from the view model.
      submitPins(fragment, null, chains, 1);
      List pins = fragment.getViewModel().getAllPins().getValue();
      if (pins != null) {
         if (chains.isEmpty() && pins.isEmpty()) {
            ((RecyclerView)fragment.binding.list).setVisibility(View.GONE);
            fragment.binding.content.setVisibility(View.VISIBLE);
         } else {
            ((RecyclerView)fragment.binding.list).setVisibility(View.VISIBLE);
            fragment.binding.content.setVisibility(View.GONE);
         }
      }

   }

   /**
    * The selection-mode value is unboxed, so it must be set before any click arrives. When
    * selecting, a tap toggles the pin (false here, true for routes) and resubmits so the adapter
    * redraws the selection; otherwise the pin becomes the view model's selected pin.
    */
   public static final void onPinClick(SavedPinsFragment fragment, Pin pin) {
      Object inSelectionMode = fragment.getViewModel().getSelectionMode().getValue();
      if ((Boolean)inSelectionMode) {
         fragment.getViewModel().toggleSelection(pin.getId(), false);
         submitPins(fragment, null, null, 3);
      } else {
         fragment.getViewModel().selectPinId(pin.getId());
      }

   }

   /**
    * A long press starts selection mode with this pin as its first selected item; if selection
    * mode is already on, nothing changes, yet true is still returned to consume the event.
    */
   public static final boolean onPinLongClick(SavedPinsFragment fragment, Pin pin) {
      Object inSelectionMode = fragment.getViewModel().getSelectionMode().getValue();
      if (!(Boolean)inSelectionMode) {
         fragment.getViewModel().enterSelectionMode();
         fragment.getViewModel().toggleSelection(pin.getId(), false);
         submitPins(fragment, null, null, 3);
      }

      return true;
   }

   /**
    * Same flow as onPinClick, but passes true to toggleSelection and calls selectChainId for
    * routes.
    */
   public static final void onRouteClick(SavedPinsFragment fragment, RouteInfo route) {
      Object inSelectionMode = fragment.getViewModel().getSelectionMode().getValue();
      if ((Boolean)inSelectionMode) {
         fragment.getViewModel().toggleSelection(route.getId(), true);
         submitPins(fragment, null, null, 3);
      } else {
         fragment.getViewModel().selectChainId(route.getId());
      }

   }

   /**
    * Route counterpart of onPinLongClick, toggling with true.
    */
   public static final boolean onRouteLongClick(SavedPinsFragment fragment, RouteInfo route) {
      Object inSelectionMode = fragment.getViewModel().getSelectionMode().getValue();
      if (!(Boolean)inSelectionMode) {
         fragment.getViewModel().enterSelectionMode();
         fragment.getViewModel().toggleSelection(route.getId(), true);
         submitPins(fragment, null, null, 3);
      }

      return true;
   }

   public static void onCoordinateSystemChanged(SavedPinsFragment fragment, CoordinateSystem coordinateSystem) {
      // Every visible row may show coordinates in the old format, so the whole data set is rebound
      // rather than single items.
      PinAdapter adapter = fragment.pinAdapter;
      adapter.setCoordinateSystem(coordinateSystem);
      adapter.notifyDataSetChanged();
   }

   public static void onSelectionModeChanged(SavedPinsFragment fragment, Boolean isInSelectionMode) {
      // Unboxing a null Boolean would throw, so the LiveData must carry a value when this observer
      // fires. The FAB is hidden while selecting and shown again when selection ends.
      boolean selecting = isInSelectionMode;
      if (selecting) {
         ((FabSpeedDial)fragment.binding.footer).hide();
      } else {
         ((FabSpeedDial)fragment.binding.footer).show();
      }

   }

   public static void onShareCodeClick(SavedPinsFragment fragment, TextInputEditText editText, View view) {
      LifecycleOwner owner = fragment.getViewLifecycleOwner();
      Lifecycle lifecycle = owner.getLifecycle();
      // Runs on the main dispatcher in the view lifecycle scope, so the coroutine is cancelled
      // when the view is destroyed.
      BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShareCodeListener(fragment, editText, null));
   }

   public static void onShareCodeSubmit(TextInputEditText editText, AlertDialog dialog, SavedPinsFragment fragment, View view) {
      String text = String.valueOf(editText.getText());
      // Short-circuit order matters: blank text skips the import and just dismisses. Non-blank
      // text the view model rejects keeps the dialog open with an error under the field; accepted
      // text dismisses.
      if (!StringsKt.isBlank(text) && !fragment.getViewModel().importShareCode(text)) {
         ((TextInputLayout)dialog.findViewById(R.id.share_code_layout)).setError(fragment.getString(R.string.share_code_error));
      } else {
         dialog.dismiss();
      }

   }

   public static void onUndoDeleteClick(SavedPinsFragment fragment, View view) {
      // Restoring is left to the view model; the restored items reach the list through the pin and
      // chain observers.
      fragment.getViewModel().undoDelete();
   }

   public static boolean onSortMenuItemSelected(SavedPinsFragment fragment, MenuItem item) {
      // Each sort item maps to a key and direction and returns true; unknown ids return false so
      // other handlers can act on them. Group sorting is always applied with ascending false.
      switch(item.getItemId()) {
      case R.id.settings:
         new SettingsDialog().show(fragment.getChildFragmentManager(), "settings");
         return true;
      case R.id.sort_by_alphabetical_asc:
         fragment.applySortOrder(SortBy.NAME, true);
         return true;
      case R.id.sort_by_alphabetical_dsc:
         fragment.applySortOrder(SortBy.NAME, false);
         return true;
      case R.id.sort_by_group:
         fragment.applySortOrder(SortBy.GROUP, false);
         return true;
      case R.id.sort_by_time_asc:
         fragment.applySortOrder(SortBy.TIME, true);
         return true;
      case R.id.sort_by_time_dsc:
         fragment.applySortOrder(SortBy.TIME, false);
         return true;
      default:
         return false;
      }
   }

   public static void showDeletedPinsSnackbar(SavedPinsFragment fragment, Pair deleted) {
      // A null pair means there is nothing to report, so no snackbar is shown.
      if (deleted != null) {
         List pins = (List)deleted.getFirst();
         List routes = (List)deleted.getSecond();
         // Null lists count as zero; example: 2 pins and 1 route give 3, which picks the plural
         // form and fills the count.
         int count = (pins == null ? 0 : pins.size()) + (routes == null ? 0 : routes.size());
         // The snackbar is anchored to the toolbar.
         Snackbar snackbar = Snackbar.make((MaterialToolbar)fragment.binding.title, fragment.getResources().getQuantityString(R.plurals.number_deleted, count, Integer.valueOf(count)), Snackbar.LENGTH_LONG);
         // The Undo action is wired to UndoClickListener, which is given this fragment.
         snackbar.setAction(R.string.undo, new UndoClickListener(fragment));
         // SnackbarAttachListener, given this fragment, is notified when the snackbar's view is
         // attached to or detached from the window.
         snackbar.getView().addOnAttachStateChangeListener(new SnackbarAttachListener(fragment));
         snackbar.show();
      }

   }

   static {
      DEFAULT_FLAGS = 0;
   }
}
