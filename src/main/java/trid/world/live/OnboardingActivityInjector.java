package trid.world.live;

import trid.world.live.onboarding.OnboardingActivity;

/**
 * OnboardingActivity casts its activity component to this when it is created.
 */
public interface OnboardingActivityInjector {
    void injectOnboardingActivity(OnboardingActivity activity);
}
