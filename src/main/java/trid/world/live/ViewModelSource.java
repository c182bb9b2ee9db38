package trid.world.live;

import androidx.lifecycle.ViewModelStore;

import ServiceLookup.ServiceSupplier;
import ViewHelpers.BaseProvider;
import ViewHelpers.ParamChecks;

public final class ViewModelSource extends BaseProvider implements ServiceSupplier {
    /**
     * Chooses what get returns; fixed for the life of this supplier.
     */
    public final int index;
    final androidx.activity.ComponentActivity owner;

    public ViewModelSource(androidx.activity.ComponentActivity activity, int i) {
        super(0);
        index = i;
        owner = activity;
    }

    // index 0 supplies the default factory, any other index the view model store
    @Override
    public Object get() {
        switch (index) {
            case 0:
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = owner.getDefaultViewModelProviderFactory();
                // Fails at once, naming the value, if the activity gives back null.
                ParamChecks.checkNotNullValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            // Every nonzero index, not only 1, falls through to the store.
            default:
                ViewModelStore viewModelStore = owner.getViewModelStore();
                ParamChecks.checkNotNullValue(viewModelStore, "viewModelStore");
                return viewModelStore;
        }
    }
}
