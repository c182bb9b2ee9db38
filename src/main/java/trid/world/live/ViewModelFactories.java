package trid.world.live;

import java.util.Map;

final class ViewModelFactories extends BaseScreen {
    private providers.InstanceProvider mainViewModelProvider;
    private final ViewModelFactories self;
    private providers.InstanceProvider onboardingViewModelProvider;

    private final SingletonComponentImpl owner;

    private final RetainedComponentImpl appComponent;

    ViewModelFactories(SingletonComponentImpl singletonComponent, RetainedComponentImpl retainedComponent, androidx.lifecycle.VGtPWkwMYSyDcKppjFEAh_2 savedStateHandle, EmptyHolder emptyHolder) {
        self = this;
        owner = singletonComponent;
        appComponent = retainedComponent;
        // Ids 0 and 1 pick which view model each provider builds.
        mainViewModelProvider = new ViewModelProviderSwitch(owner, appComponent, self, 0);
        onboardingViewModelProvider = new ViewModelProviderSwitch(owner, appComponent, self, 1);
    }

    @Override
    public Map viewModelProviders() {
        // Sized for exactly the two entries put below.
        maps.MapBuilder builder = new maps.MapBuilder(2, 0);
        // Keys are fully qualified class names; renaming either view model class needs its key
        // updated.
        builder.put("trid.world.live.MainViewModel", mainViewModelProvider);
        builder.put("trid.world.live.onboarding.OnboardingViewModel", onboardingViewModelProvider);
        return builder.build();
    }

}
