/*
 * First-run screen that pages through the onboarding texts; its done button records that
 * onboarding was seen and closes the activity. The Hilt component manager is created lazily under
 * a lock. onCreate injects through that component before super.onCreate. As a result, the factory
 * returned by getDefaultViewModelProviderFactory is backed by the activity component by the time
 * ViewModelProvider asks it for OnboardingViewModel.
 */
package trid.world.live.onboarding;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.ContentBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import trid.world.live.OnboardingActivityInjector;
import trid.world.live.R;

/**
 * The first-run screen: a short introduction with a page for each of the app's pages, whose
 * button marks the onboarding as seen and returns to the app. Its view model comes from the Hilt factory of its activity component.
 */
public final class OnboardingActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check inside keeps two threads from each creating a manager.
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
        ((OnboardingActivityInjector) generatedComponent()).injectOnboardingActivity(this);
        // Runs after injection, so anything the base class restores here finds the activity
        // already injected.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // ContentBinding wraps the layout's views; only its list field, the pager, is used here.
        ContentBinding binding = new ContentBinding((LinearLayout) findViewById(R.id.onboarding_root),
                findViewById(R.id.onboarding_title), findViewById(R.id.onboarding_footer),
                findViewById(R.id.onboarding_content), findViewById(R.id.onboarding_subtitle),
                findViewById(R.id.onboarding_pages));
        // The number and order of pages follow this array; an empty array gives a pager with no
        // pages.
        String[] pages = getResources().getStringArray(R.array.onboarding_pages);
        // Each page is one text of the onboarding_pages array.
        ((ViewPager2) binding.list).setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each page is a plain TextView built in code and sized to fill the pager, because
                // ViewPager2 requires its pages to match its own size.
                TextView text = new TextView(parent.getContext());
                text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // An empty anonymous subclass is needed because RecyclerView.ViewHolder is
                // abstract.
                return new RecyclerView.ViewHolder(text) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(pages[position]);
            }

            @Override
            public int getItemCount() {
                return pages.length;
            }
        });
        // This goes through getDefaultViewModelProviderFactory above, so the Hilt factory builds
        // the model with its SharedPreferences argument.
        OnboardingViewModel viewModel = new ViewModelProvider(this).get(OnboardingViewModel.class);
        findViewById(R.id.onboarding_done).setOnClickListener(view -> {
            // The flag is saved before finish so the next launch sees onboarding as shown.
            viewModel.setOnboardingShown();
            finish();
        });
    }
}
