package app.livemap;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

// Producers for a view model shared with the activity: even kinds give the activity's
// ViewModelStore, odd kinds its default factory (the one the DI host provides).
public final class ViewModelProducer implements Function0 {
    private final Fragment fragment;
    private final int kind;

    public ViewModelProducer(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind % 2 == 0) {
            return fragment.requireActivity().getViewModelStore();
        }
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
