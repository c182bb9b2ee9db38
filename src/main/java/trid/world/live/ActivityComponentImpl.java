/*
 * Acts as the activity-level Hilt component and builds its fragment component builders and
 * view-model factory from the app and retained components it is given. Each call to
 * getHiltInternalFactoryFactory registers MainViewModel and OnboardingViewModel by class name. It
 * then passes them, together with the application and a new ScreenBuilder-backed
 * ViewModelScopeBuilder, to Hilt's default factories.
 */
package trid.world.live;

import android.app.Activity;
import android.app.Application;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.SetBuilder;
import trid.world.live.onboarding.OnboardingActivity;

/**
 * Holds the app component and activity-retained component so fragment components and view-model
 * factories built here share them.
 */
final class ActivityComponentImpl extends ComponentBase {
  private final SingletonComponentImpl appComponent;

  private final ActivityRetainedComponentImpl retainedComponent;

  /**
   * This reference to the component itself is passed into each fragment component builder.
   */
  private final ActivityComponentImpl self = this;

  ActivityComponentImpl(SingletonComponentImpl appComponent,
      ActivityRetainedComponentImpl retainedComponent, Activity activityImpl) {
    this.appComponent = appComponent;
    this.retainedComponent = retainedComponent;
  }

  @Override
    public void inject(MainActivity mainActivity) {
    }

  @Override
    public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
    }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Each call builds a fresh fragment component builder bound to this component; the last argument is always null
    // here.
    return new FragmentComponentBuilderImpl(appComponent, retainedComponent, self, null);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule);
    // The set is sized for the two keys added below; each key is a fully qualified view-model
    // class name compared as a plain string, so a renamed class must be renamed here too.
    SetBuilder keys = SetBuilder.newSetBuilder(2);
    keys.add("trid.world.live.MainViewModel");
    keys.add("trid.world.live.onboarding.OnboardingViewModel");
    // Each call creates a new ViewModelScopeBuilder over a new ScreenBuilder that shares the
    // stored app and retained components.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keys.build(),
        new ViewModelScopeBuilder(new ScreenBuilder(appComponent, retainedComponent, 1)));
  }
}
