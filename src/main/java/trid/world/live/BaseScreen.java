/*
 * Abstract base that combines Hilt's view-model component, factories entry point and
 * generated-component interfaces, and has no members.
 */
package trid.world.live;

public abstract class BaseScreen implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
