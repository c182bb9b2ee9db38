/*
 * Activity base that lazily builds its Hilt activity component and injects the activity into it
 * once, as soon as a context is available. generatedComponent creates the component manager on
 * first use. injectIfNecessary casts that component to MainActivityInjector and casts this
 * activity to MainActivity, so a subclass of any other type fails with ClassCastException. The
 * default view model factory is wrapped by Hilt's activity factory.
 */
package trid.world.live;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends androidx.appcompat.app.AppCompatActivity
        implements GeneratedComponentManager<Object> {



    @Override
    public final Object generatedComponent() {
        // Checked again inside the lock so that two threads racing here build only one manager.
        // The field is volatile, so the unlocked read sees a fully built manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(
                            this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through DefaultViewModelFactories rather than replacing it.
        return


                DefaultViewModelFactories.getActivityFactory(this,


                        super.getDefaultViewModelProviderFactory());
    }

    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();


    private boolean injected = false;

    HiltBaseActivity() {
        // The listener fires when the activity's context becomes available.
        addOnContextAvailableListener(context -> injectIfNecessary());
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before injecting, so repeated context callbacks inject only once.
            injected = true;
            ((MainActivityInjector) generatedComponent()).inject((MainActivity) this);
        }
    }

}
