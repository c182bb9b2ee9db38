/*
 * Maps a color int onto tints of views in the fragment's view binding, and the mode fixed at
 * construction picks the views; callers hold it as a one-argument Kotlin function that takes a
 * Number. invoke unboxes the argument and hands it to applyColor, which switches on mode and reads
 * the binding from the fragment again before each view it touches. Modes 0 and 3 act alike, as do
 * 1 and 4, and 2 and 5; mode 6 has its own target, and 7 and any other value fall to the default.
 * The fragment's binding must be set before any call.
 */
package app.livemap;

import android.content.res.ColorStateList;

import app.binding.MapFragmentBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Applies a color to views of LiveMapFragment's binding; mode selects which views.
final class ColorTintAction extends Lambda implements Function1 {
    /**
     * Source of the binding, read through LiveMapFragment.getBinding on every view access rather
     * than cached here.
     */
    final LiveMapFragment fragment;
    /**
     * Picks the views applyColor changes and never changes afterwards; any int is accepted, and
     * values outside 0 to 6 behave as 7.
     */
    public final int mode;

    public ColorTintAction(LiveMapFragment liveMapFragment, int mode) {
        // Declares an arity of one argument to Lambda.
        super(1);
        this.mode = mode;
        // Every branch, including mode 0 which reaches default, stores the same fragment, so the
        // mode has no effect on construction.
        switch (mode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                this.fragment = liveMapFragment;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Every case does the same thing: the argument must be a Number, so a non-Number throws
        // ClassCastException and null throws NullPointerException; it is narrowed with intValue,
        // and Unit is returned because the function yields no value.
        switch (this.mode) {
            case 0:
                applyColor(((Number) obj).intValue());
                return Unit.INSTANCE;
            case 1:
                applyColor(((Number) obj).intValue());
                return Unit.INSTANCE;
            case 2:
                applyColor(((Number) obj).intValue());
                return Unit.INSTANCE;
            case 3:
                applyColor(((Number) obj).intValue());
                return Unit.INSTANCE;
            case 4:
                applyColor(((Number) obj).intValue());
                return Unit.INSTANCE;
            case 5:
                applyColor(((Number) obj).intValue());
                return Unit.INSTANCE;
            case 6:
                applyColor(((Number) obj).intValue());
                return Unit.INSTANCE;
            default:
                applyColor(((Number) obj).intValue());
                return Unit.INSTANCE;
        }
    }

    /**
     * color is a packed ARGB int, and ColorStateList.valueOf wraps it as one color for every view
     * state, so 0xFFFF0000 tints red whether the view is pressed or not.
     */
    public final void applyColor(int color) {
        switch (this.mode) {
            case 0:
                ColorStateList valueOf = ColorStateList.valueOf(color);
                Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(color)");
                // If the fragment's binding is unset, the Kotlin helper throws
                // UninitializedPropertyAccessException naming binding, so control never reaches
                // the throw null after it.
                MapFragmentBinding binding = LiveMapFragment.getBinding(this.fragment);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The location button's background and the compass's foreground share one
                // ColorStateList instance.
                binding.mapLocationButton.setBackgroundTintList(valueOf);
                // The binding is fetched again here; a failure at this point leaves the location
                // button with the tint it already received.
                MapFragmentBinding binding2 = LiveMapFragment.getBinding(this.fragment);
                if (binding2 != null) {
                    binding2.mapCompass.setForegroundTintList(valueOf);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Modes 1 and 4 tint only the compass background.
            case 1:
                MapFragmentBinding binding3 = LiveMapFragment.getBinding(this.fragment);
                if (binding3 != null) {
                    binding3.mapCompass.setBackgroundTintList(ColorStateList.valueOf(color));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Modes 2 and 5 tint the compass image through its image tint, leaving its background
            // alone.
            case 2:
                MapFragmentBinding binding4 = LiveMapFragment.getBinding(this.fragment);
                if (binding4 != null) {
                    binding4.mapCompassImg.setImageTintList(ColorStateList.valueOf(color));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Same views and same effect as mode 0.
            case 3:
                ColorStateList valueOf2 = ColorStateList.valueOf(color);
                Intrinsics.checkNotNullExpressionValue(valueOf2, "valueOf(color)");
                MapFragmentBinding binding5 = LiveMapFragment.getBinding(this.fragment);
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding5.mapLocationButton.setBackgroundTintList(valueOf2);
                MapFragmentBinding binding6 = LiveMapFragment.getBinding(this.fragment);
                if (binding6 != null) {
                    binding6.mapCompass.setForegroundTintList(valueOf2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                MapFragmentBinding binding7 = LiveMapFragment.getBinding(this.fragment);
                if (binding7 != null) {
                    binding7.mapCompass.setBackgroundTintList(ColorStateList.valueOf(color));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 5:
                MapFragmentBinding binding8 = LiveMapFragment.getBinding(this.fragment);
                if (binding8 != null) {
                    binding8.mapCompassImg.setImageTintList(ColorStateList.valueOf(color));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Mode 6 tints only the floating action button's background.
            case 6:
                MapFragmentBinding binding9 = LiveMapFragment.getBinding(this.fragment);
                if (binding9 != null) {
                    binding9.mapFab.setBackgroundTintList(ColorStateList.valueOf(color));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Mode 7 and every value not matched above, negative ones included.
            default:
                MapFragmentBinding binding10 = LiveMapFragment.getBinding(this.fragment);
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The raw color is kept as an Integer tag on the infobar, so the last color
                // applied can be read back from the view; for example, 0xFF0000FF is stored as
                // Integer -16776961.
                binding10.mapPoiInfobar.setTag(Integer.valueOf(color));
                MapFragmentBinding binding11 = LiveMapFragment.getBinding(this.fragment);
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Text color takes the int directly rather than a ColorStateList.
                binding11.mapPoiInfobar.setTextColor(color);
                ColorStateList valueOf3 = ColorStateList.valueOf(color);
                Intrinsics.checkNotNullExpressionValue(valueOf3, "valueOf(it)");
                MapFragmentBinding binding12 = LiveMapFragment.getBinding(this.fragment);
                if (binding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The area and route icons share one ColorStateList and are tinted in this order.
                binding12.areaIcon.setImageTintList(valueOf3);
                MapFragmentBinding binding13 = LiveMapFragment.getBinding(this.fragment);
                if (binding13 != null) {
                    binding13.routeIcon.setImageTintList(valueOf3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
