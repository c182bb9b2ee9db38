/*
 * Lazy supplier for parts of an activity's view model setup. Depending on index, it returns either
 * the activity's default view model factory or its view model store. The value is read from the
 * activity each time invoke runs, so nothing is cached here.
 */
package trid.world.live;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelSource extends Lambda implements Function0 {
    /**
     * Chooses what invoke returns; fixed for the life of this supplier.
     */
    public final int index;
    final androidx.activity.ComponentActivity owner;

    public ViewModelSource(androidx.activity.ComponentActivity activity, int i) {
        // Arity 0 means that invoke takes no arguments.
        super(0);
        index = i;
        owner = activity;
    }

    // index 0 supplies the default factory, any other index the view model store
    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                // When the owner is a HiltBaseActivity, this is the factory wrapped by Hilt.
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = owner.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            default:
                // Negative indexes also land here, so only 0 selects the factory.
                ViewModelStore viewModelStore = owner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
        }
    }
}
