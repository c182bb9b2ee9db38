/*
 * Declares an abstract type that joins the activity-retained component interface with Hilt's
 * entry-point and generated-component interfaces, adding no members of its own.
 */
package trid.world.live;

public abstract class AbstractHiltHost implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
