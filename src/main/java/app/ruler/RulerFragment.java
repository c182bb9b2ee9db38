/*
 * Hilt-injected fragment that shows the ruler list: onCreateView inflates the binding, builds one
 * RulerListAdapter from the view model's current coordinate system and two formatting functions,
 * and wires three LiveData observers and a toolbar menu listener to that adapter. getContext and
 * onGetLayoutInflater hand out a context wrapped by FragmentComponentManager, built once on first
 * attach. Injection also happens once, on whichever onAttach overload runs first. getBinding is
 * valid only after onCreateView has set the binding.
 */
package app.ruler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import app.binding.RulerFragmentBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import trid.world.live.AngleUnitObserver;
import trid.world.live.enums.CoordinateSystem;
import trid.world.live.MainViewModel;
import trid.world.live.R;

public final class RulerFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created once by generatedComponent under componentLock; volatile so a fully built instance
     * is visible to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from FragmentGetContextFix on first ensureContextWrapper; when true, getContext keeps
     * returning the cached wrapper after the base context is gone.
     */
    private boolean disableGetContext;
    public RulerFragmentBinding binding;
    /**
     * Built on first attach and kept, so later calls reuse the wrapper of the first context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Shared by both onAttach overloads so the injector runs exactly once even if both are called.
     */
    private boolean injected;
    private final Object componentLock = new Object();
    /**
     * The view model is looked up on the first getValue, not at construction.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), new ActivityViewModelSource(this, 0), new ActivityViewModelSource(this, 1));
    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach is allowed only to the same activity, because the cached wrapper is tied
        // to the first context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((RulerFragment_GeneratedInjector) generatedComponent()).injectRulerFragment(this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wrapping the inflater's context lets views inflated for this fragment reach its Hilt
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public Context getContext() {
        // When detached, null is returned unless the fix is disabled, in which case the cached
        // wrapper is still returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((RulerFragment_GeneratedInjector) generatedComponent()).injectRulerFragment(this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test avoids the lock once the manager exists, and
        // the second test stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Every click is reported as handled by returning true, but only the ruler_clear item clears
     * the ruler.
     */
    public static boolean onRulerMenuItemClick(RulerFragment this$0, MenuItem it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (it.getItemId() == R.id.ruler_clear) {
            this$0.getViewModel().clearRuler();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        RulerFragmentBinding inflate = RulerFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        // The binding must be stored before getBinding is called below, or getBinding throws.
        this.binding = inflate;
        // Null until the source holds a value; index 0 is the fallback so the adapter always
        // start with a system.
        CoordinateSystem initialCoordinateSystem = (CoordinateSystem) getViewModel().getCoordinateSystem().getValue();
        if (initialCoordinateSystem == null) {
            initialCoordinateSystem = CoordinateSystem.Companion.fromIndex(0);
        }
        Intrinsics.checkNotNullExpressionValue(initialCoordinateSystem, "viewModel.coordinateSyst\u2026ordinateSystem.atIndex(0)");
        // Both formatters are function references bound to the same view model instance the
        // observers use.
        RulerListAdapter rulerAdapter = new RulerListAdapter(initialCoordinateSystem, new BearingFormatter(getViewModel()), new FormatAsGridsFunction(getViewModel()));
        getBinding().rulerList.setAdapter(rulerAdapter);
        // All three observers share one adapter, so updates from any source reach the
        // same list.
        getViewModel().getAngleUnit().observe(getViewLifecycleOwner(), new AngleUnitObserver(rulerAdapter, this));
        // Observers follow the view lifecycle, so they detach when the view is destroyed while the
        // fragment lives on.
        getViewModel().getCoordinateSystem().observe(getViewLifecycleOwner(), new RulerObserver(rulerAdapter, 0));
        getViewModel().getRulerItems().observe(getViewLifecycleOwner(), new RulerObserver(rulerAdapter, 1));
        getBinding().rulerTopAppBar.setOnMenuItemClickListener(new ChoiceHolder(this));
        CoordinatorLayout root = getBinding().getRootView();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    private final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }

    /**
     * Only the first call builds the wrapper and reads the flag; later calls do nothing, so both
     * reflect the context seen at first attach.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reading before onCreateView throws UninitializedPropertyAccessException; the throw null
     * after it is never reached.
     */
    public final RulerFragmentBinding getBinding() {
        RulerFragmentBinding current = this.binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
