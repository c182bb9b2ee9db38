package app.livemap;

import kotlin.jvm.functions.Function0;

// Lazy values of LiveMapFragment: kind 0 the permission helper, 1 the compass image drawable.
final class LazyInitializer implements Function0 {
    private final LiveMapFragment fragment;
    private final int kind;

    LazyInitializer(LiveMapFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return new PermissionHelper(fragment);
        }
        return LiveMapFragment.getBinding(fragment).mapCompassImg.getDrawable();
    }
}
