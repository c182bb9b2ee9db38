/*
 * A provider that picks, by the id fixed at construction, which view model get creates. Id 0
 * yields a MainViewModel built from the component's database, shared preferences and application,
 * id 1 yields an OnboardingViewModel from the shared preferences, and any other id throws
 * AssertionError.
 */
package trid.world.live;

import android.content.SharedPreferences;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import trid.world.live.onboarding.OnboardingViewModel;

final class ViewModelProviderSwitch implements javax.inject.Provider {
  private final SingletonComponentImpl component;

  private final int id;

  ViewModelProviderSwitch(SingletonComponentImpl component, ActivityRetainedComponentImpl holder, ViewModelFactories viewModelFactories,
      int id) {
    this.component = component;
    this.id = id;
  }

  @Override
  public Object get() {
    // Each call builds a new instance; nothing is cached here.
    switch (id) {
      case 0: // trid.world.live.MainViewModel 
        return new MainViewModel(SingletonComponentImpl.provideDatabase(component), (SharedPreferences) component.preferencesProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule));

      case 1: // trid.world.live.onboarding.OnboardingViewModel 
        return new OnboardingViewModel((SharedPreferences) component.preferencesProvider.get());

      default: throw new AssertionError(id);
    }
  }
}
