package trid.world.live;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Builds SingletonComponentImpl instances. applicationContextModule is the only setter, so it must
 * be called before build.
 */
public final class SingletonComponentBuilder {
  private DatabaseModule databaseModule;

  private PreferencesModule preferencesModule;

  private ApplicationContextModule applicationContextModule;

  /**
   * The token argument is not used. It only limits who can call this constructor.
   */
  SingletonComponentBuilder(EmptyHolder token) {
  }

  public SingletonComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    return this;
  }

  public SingletonComponentImpl build() {
    // applicationContextModule is checked against its class before anything is built.
    Preconditions.checkBuilderRequirement(applicationContextModule,
        ApplicationContextModule.class);
    // No setter exists for either module, so defaults are created on the first build and reused by
    // any later build.
    if (databaseModule == null) {
      this.databaseModule = new DatabaseModule();
    }
    if (preferencesModule == null) {
      this.preferencesModule = new PreferencesModule();
    }
    return new SingletonComponentImpl(applicationContextModule, databaseModule, preferencesModule, null);
  }
}
