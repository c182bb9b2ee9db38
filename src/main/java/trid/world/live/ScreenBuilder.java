package trid.world.live;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * One builder serves both scope kinds; whichever of activity or savedStateHandle was called
 * last decides which build call can succeed.
 */
final class ScreenBuilder implements ActivityComponentBuilder {
    private final SingletonComponentImpl outer;
    private final ViewModelHost componentBuilder;
    // Either the Activity or the lifecycle object, depending on which scope gets built
    private Object owner;

    public ScreenBuilder(SingletonComponentImpl outer, ViewModelHost componentBuilder, int kind) {
        if (kind != 1) {
            this.outer = outer;
            this.componentBuilder = componentBuilder;
            return;
        }
        this.outer = outer;
        this.componentBuilder = componentBuilder;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        Objects.requireNonNull(activity);
        this.owner = activity;
        return this;
    }

    public ScreenBuilder savedStateHandle(SavedStateHandle lifecycleOwner) {
        Objects.requireNonNull(lifecycleOwner);
        this.owner = lifecycleOwner;
        return this;
    }

    @Override
    public ActivityComponent build() {
        // If savedStateHandle was called instead, this cast fails with ClassCastException before
        // the builder requirement check runs.
        Preconditions.checkBuilderRequirement((Activity) this.owner, Activity.class);
        return new OnboardingComponent(this.outer, this.componentBuilder, (Activity) this.owner);
    }

    public ViewModelComponent buildLifecycleScope() {
        // If activity was called instead, this cast throws ClassCastException.
        Preconditions.checkBuilderRequirement((SavedStateHandle) this.owner, SavedStateHandle.class);
        return new ViewModelFactories(this.outer, this.componentBuilder, (SavedStateHandle) this.owner, null);
    }
}
