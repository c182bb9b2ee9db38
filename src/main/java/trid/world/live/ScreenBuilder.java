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
    private final ActivityRetainedComponentImpl retainedComponent;
    // Either the Activity or the SavedStateHandle, depending on which scope gets built
    private Object owner;

    public ScreenBuilder(SingletonComponentImpl outer, ActivityRetainedComponentImpl retainedComponent, int kind) {
        if (kind != 1) {
            this.outer = outer;
            this.retainedComponent = retainedComponent;
            return;
        }
        this.outer = outer;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        Objects.requireNonNull(activity);
        this.owner = activity;
        return this;
    }

    public ScreenBuilder savedStateHandle(SavedStateHandle handle) {
        Objects.requireNonNull(handle);
        this.owner = handle;
        return this;
    }

    @Override
    public ActivityComponent build() {
        // If savedStateHandle was called instead, this cast fails with ClassCastException before
        // the builder requirement check runs.
        Preconditions.checkBuilderRequirement((Activity) this.owner, Activity.class);
        return new ActivityComponentImpl(this.outer, this.retainedComponent, (Activity) this.owner);
    }

    public ViewModelComponent buildViewModelComponent() {
        // If activity was called instead, this cast throws ClassCastException.
        Preconditions.checkBuilderRequirement((SavedStateHandle) this.owner, SavedStateHandle.class);
        return new ViewModelFactories(this.outer, this.retainedComponent, (SavedStateHandle) this.owner, null);
    }
}
