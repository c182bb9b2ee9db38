package trid.world.live;

import android.app.Activity;
import android.app.Application;

import builders.NavigatorFactory;
import trid.world.live.onboarding.OnboardingActivity;

/**
 * Holds the app component and view-model host so navigators and view-model factories built here
 * share them.
 */
final class OnboardingComponent extends ComponentBase {
  private final AppComponent appComponent;

  private final ViewModelHost viewModelHost;

  private final OnboardingComponent self = this;

  OnboardingComponent(AppComponent appComponent,
      ViewModelHost viewModelHost, Activity activityImpl) {
    this.appComponent = appComponent;
    this.viewModelHost = viewModelHost;
  }

  @Override
    public void mainActivityReady(MainActivity mainActivity) {
    }

  @Override
    public void onboardingActivityReady(OnboardingActivity onboardingActivity) {
    }

  @Override
  public NavigatorFactory createNavigator() {
    // Each call builds a fresh navigator bound to this component; the last argument is always null
    // here.
    return new FragmentViewModelBuilder(appComponent, viewModelHost, self, null);
  }

  @Override
  public ViewModelFactories.ViewModelFactory createFactory() {
    Application application = ApplicationModules.Holder.get(appComponent.contextModule);
    ViewModelKeys.Builder keys = new ViewModelKeys.Builder(2, 1);
    keys.add("trid.world.live.MainViewModel");
    keys.add("trid.world.live.onboarding.OnboardingViewModel");
    // The factory covers only the two view-model classes listed above.
    return ViewModelFactories.Builder.create(application, keys.build(), new ScreenBuilder(appComponent, viewModelHost, 1));
  }
}
