/*
 * Activity-retained Hilt component: holds one retained lifecycle, created on first request, and
 * gives out activity component builders linked to the app component and to itself.
 */
package trid.world.live;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;

final class ActivityRetainedComponentImpl extends AbstractHiltHost {
  private final SingletonComponentImpl appComponent;

  /**
   * Same object as this; builders receive it as their retained component.
   */
  private final ActivityRetainedComponentImpl self = this;

  /**
   * DoubleCheck creates the lifecycle on the first get, not at construction, and returns that same
   * instance afterwards.
   */
  private Provider<ActivityRetainedLifecycle> lifecycleProvider;

  /**
   * The marker argument is ignored; only the app component is stored.
   */
  ActivityRetainedComponentImpl(SingletonComponentImpl appComponent, LiveHelper marker) {
    this.appComponent = appComponent;
        // The provider is built once here; getActivityRetainedLifecycle returns its value on every call.
        this.lifecycleProvider = DoubleCheck.provider(
            (Provider) ActivityRetainedComponentManager_Lifecycle_Factory.create());
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycleProvider.get();
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Each call builds a new builder sharing this host.
    return new ScreenBuilder(appComponent, self, 0);
  }
}
