package livedata;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import settings.PrefKey;

/**
 * The int stored under one PrefKey (0 when nothing is stored). While observed it follows every
 * change of that key.
 */
public final class PreferenceLiveData extends LiveData<Integer>
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final SharedPreferences preferences;
    private final PrefKey key;

    public PreferenceLiveData(SharedPreferences preferences, PrefKey key) {
        super(preferences.getInt(key.getKey(), 0));
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    protected void onActive() {
        // A change made while nobody observed is picked up here.
        setValue(preferences.getInt(key.getKey(), 0));
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
        // A null key means the preferences were cleared.
        if (changedKey == null || key.getKey().equals(changedKey)) {
            setValue(sharedPreferences.getInt(key.getKey(), 0));
        }
    }
}
