package trid.world.live;

/**
 * The activity component's type: the entry points the Hilt runtime casts an activity's component
 * to, and the injectors of the two activities.
 */
abstract class ComponentBase implements dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, MainActivityInjector, OnboardingActivityInjector {
}
