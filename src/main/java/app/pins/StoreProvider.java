/*
 * A no-argument function that, depending on the kind given at construction, returns either the
 * host activity's ViewModelStore or its default ViewModelProvider factory. Using the activity's
 * store and factory makes view models obtained through them activity-scoped, so fragments of that
 * activity can share one instance.
 */
package app.pins;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreProvider extends Lambda implements Function0 {
    final Fragment fragment;
    public final int kind;

    public StoreProvider(Fragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    // kind 0 supplies the activity's ViewModelStore, any other kind its default factory
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached at
                // the time of the call.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            default:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
