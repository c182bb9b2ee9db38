/*
 * Application-scope provider that returns one of two objects, chosen by the kind fixed at
 * construction. Any kind other than 0 or 1 throws AssertionError. Both branches take the
 * application context from the singleton component and require the matching module to be non-null
 * first. The database branch shares one RecceDatabase across every call and every provider,
 * through a cached instance guarded by the companion's lock.
 */
package trid.world.live;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import androidx.room.Room;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import kotlin.jvm.internal.Intrinsics;

import trid.world.live.database.RecceDatabase;

final class SingletonProvider implements javax.inject.Provider {

    private final SingletonComponentImpl component;
    /**
     * Selects the branch taken in get and never changes after construction.
     */
    private final int kind;

    // kind 1 provides the default shared preferences, kind 0 the database
    @Override
    public Object get() {
        switch (kind) {
            case 1:
                PreferencesModule preferencesModule = component.preferencesModule;
                Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                Objects.requireNonNull(preferencesModule);
                Intrinsics.checkNotNullParameter(appContext, "appContext");
                SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(appContext);
                Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(appContext)");
                return preferences;
            case 0:
                DatabaseModule databaseModule = component.databaseModule;
                Context databaseContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                Objects.requireNonNull(databaseModule);
                Intrinsics.checkNotNullParameter(databaseContext, "appContext");
                data.DatabaseCompanion companion = RecceDatabase.Companion;
                Intrinsics.checkNotNullParameter(databaseContext, "context");
                RecceDatabase database;
                // Locking on the companion stops two threads from each building a database. The
                // first build is cached, and every later call returns that instance.
                synchronized (companion) {
                    database = RecceDatabase.getCachedInstance();
                    if (database == null) {
                        // Builds with the application context and the file name recce_database.
                        // This branch runs only when no cached instance exists.
                        database = Room.databaseBuilder(databaseContext.getApplicationContext(), RecceDatabase.class, "recce_database").build();
                        RecceDatabase.setCachedInstance(database);
                    }
                }
                return database;
            default:
                throw new AssertionError(kind);
        }
    }

    SingletonProvider(SingletonComponentImpl singletonComponent, int kind) {
        component = singletonComponent;
        this.kind = kind;
    }
}
