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
import androidx.fragment.app.GXPormNJjvHfzODhcjwfURh_2;
import androidx.fragment.app.UDSnlXAHFBEAY_2;

import app.binding.RulerFragmentBinding;
import app.components.ComponentHolder;
import app.geo.GetContextFix;
import app.geo.Preconditions;
import app.lazy.Lazy;
import app.model.CoordinateSystem;
import app.runtime.ParamChecks;
import app.runtime.Reflection;
import trid.world.live.ChainsGuideObserver;
import trid.world.live.MainViewModel;
import trid.world.live.R;

/**
 * Ruler screen fragment; its view model comes through ActivityViewModelSource kinds 0 and 1.
 */
public final class RulerFragment extends GXPormNJjvHfzODhcjwfURh_2 implements ComponentHolder {
    private volatile dagger.hilt.android.internal.managers.ZOWaJcdHiwnJsJQlBjtCXonM_2 componentManager;
    private boolean disableGetContext;
    public RulerFragmentBinding binding;
    private ContextWrapper contextWrapper;
    private boolean injected;
    private final Object componentLock = new Object();
    private final Lazy viewModel$delegate = UDSnlXAHFBEAY_2.vSQdJZpLLMNwgQpT(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new ActivityViewModelSource(this, 0), new ActivityViewModelSource(this, 1));
    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public void cNPNOPwrxqwOwesGSicZcrNkrVFh(Activity activity) {
        super.cNPNOPwrxqwOwesGSicZcrNkrVFh(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A repeated attach must bring the activity the existing wrapper was built on; a retained
        // fragment re-attached to another activity fails here.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.ZOWaJcdHiwnJsJQlBjtCXonM_2.SwRGFyUSgKNsXcLRrIGaf(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both attach overrides reach this point, so the flag makes injection run once, whichever
        // comes first.
        if (!this.injected) {
            this.injected = true;
            ((RulerChangeListener) generatedComponent()).onRulerChanged(this);
        }
    }

    @Override
    public LayoutInflater dUXYKxgMzaWVqEiVJLTBFUxLinmMZm(Bundle savedInstanceState) {
        return LayoutInflater.from(dagger.hilt.android.internal.managers.ZOWaJcdHiwnJsJQlBjtCXonM_2.vhlvxARJOKKWwApJBhNOOr(super.dUXYKxgMzaWVqEiVJLTBFUxLinmMZm(savedInstanceState), this));
    }

    @Override
    public Context dcUetLzjVxhgmUee() {
        // With no base context this returns null unless disableGetContext was set earlier; then
        // the stored wrapper is returned.
        if (super.dcUetLzjVxhgmUee() == null && !this.disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void nfgTYfaGVcdt(Context context) {
        super.nfgTYfaGVcdt(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((RulerChangeListener) generatedComponent()).onRulerChanged(this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // componentManager is volatile, so other threads see it fully built; the second check
        // under the lock keeps it to one instance.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ZOWaJcdHiwnJsJQlBjtCXonM_2(this);
                }
            }
        }
        return this.componentManager.qGypbrDGpuWcEBwS();
    }

    public static boolean onRulerMenuItemClick(RulerFragment this$0, MenuItem it) {
        ParamChecks.checkNotNullParameter(this$0, "this$0");
        if (it.getItemId() == R.id.ruler_clear) {
            this$0.getViewModel().requestRotationUpdate();
        }
        // True for every item, so clicks on other menu items count as handled too.
        return true;
    }

    @Override
    public View uwJFLRnUysHhFgBrUNEzN(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ParamChecks.checkNotNullParameter(inflater, "inflater");
        RulerFragmentBinding inflate = RulerFragmentBinding.inflate(inflater, container, false);
        ParamChecks.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        ParamChecks.checkNotNullParameter(inflate, "<set-?>");
        this.binding = inflate;
        // Null until the source holds a value; index 0 is the fallback so the bindings always
        // start with a system.
        CoordinateSystem initialCoordinateSystem = (CoordinateSystem) getViewModel().getCoordinateSystem().SwRGFyUSgKNsXcLRrIGaf();
        if (initialCoordinateSystem == null) {
            initialCoordinateSystem = CoordinateSystem.Companion.atIndex(0);
        }
        ParamChecks.checkNotNullExpressionValue(initialCoordinateSystem, "viewModel.coordinateSyst\u2026ordinateSystem.atIndex(0)");
        // Both formatters are bound to the same view model the observers below read from.
        RulerBindings rulerAdapter = new RulerBindings(initialCoordinateSystem, new BearingFormatter(getViewModel()), new FormatAsGridsFunction(getViewModel()));
        getBinding().rulerList.RgkTyDjbozDajGh(rulerAdapter);
        // All three observers share one bindings instance, so updates from any source reach the
        // same list.
        getViewModel().getChainsGuide().NhunvRBEEfIsOphzbnucgEjaIKMBF(iKvYvJqUnaAUtGvCNxoTvBJEaVHu(), new ChainsGuideObserver(rulerAdapter, this));
        getViewModel().getCoordinateSystem().NhunvRBEEfIsOphzbnucgEjaIKMBF(iKvYvJqUnaAUtGvCNxoTvBJEaVHu(), new RulerObserver(rulerAdapter, 0));
        getViewModel().getRulerItems().NhunvRBEEfIsOphzbnucgEjaIKMBF(iKvYvJqUnaAUtGvCNxoTvBJEaVHu(), new RulerObserver(rulerAdapter, 1));
        getBinding().rulerTopAppBar.RIoXwQRlCtsFSqG(new RulerMenuItemListener(this));
        CoordinatorLayout root = getBinding().getRoot();
        ParamChecks.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    private final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel$delegate.getValue();
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Both values come from the base context at the first call only; later calls keep them
            // unchanged.
            this.contextWrapper = dagger.hilt.android.internal.managers.ZOWaJcdHiwnJsJQlBjtCXonM_2.YjGIXVmVJUjBhYtnRKd(super.dcUetLzjVxhgmUee(), this);
            this.disableGetContext = GetContextFix.checkDisableGetContext(super.dcUetLzjVxhgmUee());
        }
    }

    public final RulerFragmentBinding getBinding() {
        RulerFragmentBinding current = this.binding;
        if (current != null) {
            return current;
        }
        // binding is set only when the view is created; reading it earlier ends in an exception
        // here.
        ParamChecks.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
