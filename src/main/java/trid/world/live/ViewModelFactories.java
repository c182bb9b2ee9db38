/*
 * Maps view model class names to providers for Hilt's view model factory. The constructor builds
 * two providers once, each a ViewModelProviderSwitch told by its index which view model to create.
 * Each call to getHiltViewModelMap returns a new two-entry map from the fully qualified class
 * names to those same providers.
 */
package trid.world.live;

import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.MapBuilder;

final class ViewModelFactories extends BaseScreen {
    private Provider mainViewModelProvider;
    /**
     * Holds this same instance and is handed to each provider switch.
     */
    private final ViewModelFactories self;
    private Provider onboardingViewModelProvider;

    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl retainedComponent;

    ViewModelFactories(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl retainedComponent, SavedStateHandle savedStateHandle, EmptyHolder emptyHolder) {
        self = this;
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        mainViewModelProvider = new ViewModelProviderSwitch(singletonComponent, retainedComponent, self, 0);
        onboardingViewModelProvider = new ViewModelProviderSwitch(singletonComponent, retainedComponent, self, 1);
    }

    @Override
    public Map getHiltViewModelMap() {
        // The map is sized for exactly the two entries put below.
        MapBuilder builder = MapBuilder.newMapBuilder(2);
        builder.put("trid.world.live.MainViewModel", mainViewModelProvider);
        builder.put("trid.world.live.onboarding.OnboardingViewModel", onboardingViewModelProvider);
        return builder.build();
    }

}
