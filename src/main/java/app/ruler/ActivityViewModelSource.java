package app.ruler;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class ActivityViewModelSource extends ViewHelpers.BaseProvider implements ServiceLookup.ServiceSupplier {
    public final int kind;
    final Fragment fragment;

    public ActivityViewModelSource(Fragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public Object get() {
        // kind 0 returns the activity's ViewModelStore; any other kind returns its default
        // factory. Both call requireActivity, so the fragment must be attached to an activity or
        // it throws IllegalStateException.
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                ViewHelpers.ParamChecks.checkExpressionNotNull(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            default:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                ViewHelpers.ParamChecks.checkExpressionNotNull(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
