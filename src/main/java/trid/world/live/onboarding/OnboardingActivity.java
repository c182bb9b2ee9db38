package trid.world.live.onboarding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import trid.world.live.OnboardingActivityInjector;
import trid.world.live.R;

/**
 * The first-run screen: a short introduction whose button marks the onboarding as seen and
 * returns to the app. Its view model comes from the Hilt factory of its activity component.
 */
public final class OnboardingActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((OnboardingActivityInjector) generatedComponent()).onboardingActivityReady(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        OnboardingViewModel viewModel = new ViewModelProvider(this).get(OnboardingViewModel.class);
        findViewById(R.id.onboarding_done).setOnClickListener(view -> {
            viewModel.setOnboardingShown();
            finish();
        });
    }
}
