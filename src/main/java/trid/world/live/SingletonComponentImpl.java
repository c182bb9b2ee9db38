/*
 * Root dependency component of the app. The constructor wraps two SingletonProvider instances,
 * told apart by the indices 0 and 1, in DoubleCheck, so each value is created on the first get and
 * reused afterwards. provideDatabase reads the first provider for other generated classes. Each
 * activity-retained builder receives this component when it is created. The remaining entry-point
 * methods answer Hilt's runtime: injecting the application does nothing, and the fragment context
 * fix gets no disable flags.
 */
package trid.world.live;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import trid.world.live.database.RecceDatabase;

/**
 * The application component. It keeps the modules and the two singletons (database and default
 * preferences) and hands the Hilt runtime a builder for each activity-retained component.
 */
final class SingletonComponentImpl implements SingletonComponent, GeneratedComponent, AppInjectorComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    final ApplicationContextModule applicationContextModule;

    final DatabaseModule databaseModule;

    final PreferencesModule preferencesModule;

    private final Provider databaseProvider;

    final Provider preferencesProvider;

    SingletonComponentImpl(ApplicationContextModule applicationContextModule, DatabaseModule databaseModule,
            PreferencesModule preferencesModule, EmptyHolder marker) {
        this.applicationContextModule = applicationContextModule;
        this.databaseModule = databaseModule;
        this.preferencesModule = preferencesModule;
        // Each singleton is built on its first get and kept.
        this.databaseProvider = DoubleCheck.provider(new SingletonProvider(this, 0));
        this.preferencesProvider = DoubleCheck.provider(new SingletonProvider(this, 1));
    }

    static RecceDatabase provideDatabase(SingletonComponentImpl component) {
        // The cast is needed because the provider is raw; the first call builds the database and
        // later calls return the same instance.
        return (RecceDatabase) component.databaseProvider.get();
    }

    @Override
    public void inject(RecceApp app) {
        // RecceApp has no injected members.
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder that holds a reference to this component.
        return new ActivityRetainedComponentBuilderImpl(this, null);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set means no binding asks to disable the fragment getContext fix, so Hilt falls
        // back to its default for that flag.
        return Collections.emptySet();
    }
}
