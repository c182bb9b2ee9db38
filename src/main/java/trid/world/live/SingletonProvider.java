package trid.world.live;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import ViewHelpers.ParamChecks;

import trid.world.live.database.RecceDatabase;

final class SingletonProvider implements providers.InstanceProvider {

    private final SingletonComponentImpl module;
    /**
     * Selects what get provides; any value other than 0 or 1 throws AssertionError.
     */
    private final int kind;

    // kind 1 provides the default shared preferences, kind 0 the database
    @Override
    public Object get() {
        switch (kind) {
            case 1:
                storage.OnboardingStoreModule onboardingStoreModule = module.onboardingStoreModule;
                Context appContext = contexts.ContextProviders.provideContext(module.applicationContextModule);
                // Only null-checked; the module takes no part in building the preferences.
                Objects.requireNonNull(onboardingStoreModule);
                ParamChecks.checkNotNullParameter(appContext, "appContext");
                SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(appContext);
                ParamChecks.checkNotNullValue(preferences, "getDefaultSharedPreferences(appContext)");
                return preferences;
            case 0:
                androidx.emoji2.text.SwRGFyUSgKNsXcLRrIGaf_2 databaseModule = module.databaseModule;
                Context databaseContext = contexts.ContextProviders.provideContext(module.applicationContextModule);
                Objects.requireNonNull(databaseModule);
                ParamChecks.checkNotNullParameter(databaseContext, "appContext");
                data.DatabaseCompanion companion = RecceDatabase.Companion;
                ParamChecks.checkNotNullParameter(databaseContext, "context");
                RecceDatabase database;
                // Locking on the companion lets only one thread build the database; later calls
                // return the cached instance.
                synchronized (companion) {
                    database = RecceDatabase.getCachedInstance();
                    if (database == null) {
                        // Built on the application context under the file name recce_database, so
                        // the cached instance outlives any activity.
                        database = (RecceDatabase) persistence.Databases.builder(databaseContext.getApplicationContext(), RecceDatabase.class, "recce_database").build();
                        RecceDatabase.setCachedInstance(database);
                    }
                }
                return database;
            default:
                throw new AssertionError(kind);
        }
    }

    SingletonProvider(SingletonComponentImpl singletonComponent, int i) {
        module = singletonComponent;
        kind = i;
    }
}
