/*
 * View model that reads and sets one boolean in the given SharedPreferences. It reports false
 * until setOnboardingShown has run, and nothing here ever clears the flag.
 */
package trid.world.live.onboarding;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

/**
 * Keeps in the default preferences whether the onboarding has been seen.
 */
public final class OnboardingViewModel extends ViewModel {
    private static final String ONBOARDING_SHOWN = "onboarding_shown";

    private final SharedPreferences preferences;

    public OnboardingViewModel(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isOnboardingShown() {
        return preferences.getBoolean(ONBOARDING_SHOWN, false);
    }

    public void setOnboardingShown() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this already sees true.
        preferences.edit().putBoolean(ONBOARDING_SHOWN, true).apply();
    }
}
