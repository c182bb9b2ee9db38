/*
 * Application base that owns a Hilt component manager and, on create, injects itself through the
 * generated component before the framework's onCreate runs; the cast there requires the running
 * instance to be a RecceApp.
 */
package trid.world.live;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class LiveApplication extends Application implements GeneratedComponentManager {
   /**
    * The provider is given this instance so the component it builds can supply the application
    * context.
    */
   private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppComponentProvider(this));

   @Override
   public void onCreate() {
      ((AppInjectorComponent)this.generatedComponent()).inject((RecceApp)this);
      super.onCreate();
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager.generatedComponent();
   }
}
