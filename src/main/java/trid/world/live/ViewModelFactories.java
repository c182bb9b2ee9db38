package trid.world.live;

import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.MapBuilder;

final class ViewModelFactories extends BaseScreen {
    private Provider mainViewModelProvider;
    private final ViewModelFactories self;
    private Provider onboardingViewModelProvider;

    private final SingletonComponentImpl owner;

    private final ViewModelHost appComponent;

    ViewModelFactories(SingletonComponentImpl singletonComponent, ViewModelHost retainedComponent, SavedStateHandle savedStateHandle, EmptyHolder emptyHolder) {
        self = this;
        owner = singletonComponent;
        appComponent = retainedComponent;
        // Ids 0 and 1 pick which view model each provider builds.
        mainViewModelProvider = new ViewModelProviderSwitch(owner, appComponent, self, 0);
        onboardingViewModelProvider = new ViewModelProviderSwitch(owner, appComponent, self, 1);
    }

    @Override
    public Map getHiltViewModelMap() {
        // Sized for exactly the two entries put below.
        MapBuilder builder = MapBuilder.newMapBuilder(2);
        // Keys are fully qualified class names; renaming either view model class needs its key
        // updated.
        builder.put("trid.world.live.MainViewModel", mainViewModelProvider);
        builder.put("trid.world.live.onboarding.OnboardingViewModel", onboardingViewModelProvider);
        return builder.build();
    }

}
