package trid.world.live;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Builds SingletonComponentImpl instances. setOwner is the only setter, so it must be called
 * before build.
 */
public final class SingletonComponentBuilder {
  private ModuleHolder applicationContextModule;

  private PlaceholderHolder activityRetainedComponent;

  private ApplicationContextModule activity;

  /**
   * The token argument is not used. It only limits who can call this constructor.
   */
  SingletonComponentBuilder(EmptyHolder token) {
  }

  public SingletonComponentBuilder setOwner(ApplicationContextModule activity) {
    this.activity = activity;
    return this;
  }

  public SingletonComponentImpl build() {
    // activity is checked against the owner class before anything is built.
    Preconditions.checkBuilderRequirement(activity,
        ApplicationContextModule.class);
    // No setter exists for either module, so defaults are created on the first build and reused by
    // any later build.
    if (applicationContextModule == null) {
      this.applicationContextModule = new ModuleHolder();
    }
    if (activityRetainedComponent == null) {
      this.activityRetainedComponent = new PlaceholderHolder();
    }
    return new SingletonComponentImpl(activity, applicationContextModule, activityRetainedComponent, null);
  }
}
