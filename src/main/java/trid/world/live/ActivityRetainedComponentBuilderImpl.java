/*
 * Builds activity-retained Hilt components, each one tied to the singleton component that was
 * given to this builder when it was created.
 */
package trid.world.live;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    /**
     * The root component, which is passed to every component this builder creates.
     */
    private final SingletonComponentImpl outer;

    ActivityRetainedComponentBuilderImpl(SingletonComponentImpl outer, EmptyHolder marker) {
        this.outer = outer;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Each call creates a new ActivityRetainedComponentImpl on the same root.
        return new ActivityRetainedComponentImpl(this.outer, null);
    }
}
