package trid.world.live;

import android.app.Activity;

import androidx.lifecycle.VGtPWkwMYSyDcKppjFEAh_2;

import builders.ActivityScopeBuilder;
import builders.LifecycleScopeBuilder;
import app.geo.GeoUtils;
import scopes.ActivityScope;
import scopes.LifecycleScope;

import java.util.Objects;

/**
 * One builder serves both scope kinds; whichever of withActivity or withLifecycleOwner was called
 * last decides which build call can succeed.
 */
final class ScreenBuilder implements ActivityScopeBuilder, LifecycleScopeBuilder {
    private final RootScopeImpl outer;
    private final ContextScopeImpl componentBuilder;
    // Either the Activity or the lifecycle object, depending on which scope gets built
    private Object owner;

    public ScreenBuilder(RootScopeImpl outer, ContextScopeImpl componentBuilder, int kind) {
        if (kind != 1) {
            this.outer = outer;
            this.componentBuilder = componentBuilder;
            return;
        }
        this.outer = outer;
        this.componentBuilder = componentBuilder;
    }

    @Override
    public ActivityScopeBuilder withActivity(Activity activity) {
        Objects.requireNonNull(activity);
        this.owner = activity;
        return this;
    }

    @Override
    public LifecycleScopeBuilder withLifecycleOwner(VGtPWkwMYSyDcKppjFEAh_2 lifecycleOwner) {
        Objects.requireNonNull(lifecycleOwner);
        this.owner = lifecycleOwner;
        return this;
    }

    @Override
    public ActivityScope buildActivityScope() {
        // If withLifecycleOwner was called instead, this cast fails with ClassCastException before
        // the requireNotNull check runs.
        GeoUtils.requireNotNull((Activity) this.owner, Activity.class);
        return new ActivityScopeImpl(this.outer, this.componentBuilder, (Activity) this.owner);
    }

    @Override
    public LifecycleScope buildLifecycleScope() {
        // If withActivity was called instead, this cast throws ClassCastException.
        GeoUtils.requireNotNull((VGtPWkwMYSyDcKppjFEAh_2) this.owner, VGtPWkwMYSyDcKppjFEAh_2.class);
        return new ViewModelFactories(this.outer, this.componentBuilder, (VGtPWkwMYSyDcKppjFEAh_2) this.owner, null);
    }
}
