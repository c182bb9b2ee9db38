/*
 * Supplies the Hilt singleton component for the application: each call to get builds a new
 * component whose application context module wraps the stored application.
 */
package trid.world.live;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

class AppComponentProvider implements ComponentSupplier {
   final LiveApplication application;

   AppComponentProvider(LiveApplication application) {
      super();
      this.application = application;
   }

   @Override
   public Object get() {
      // The builder starts with a null argument and gets only the context module before build.
      SingletonComponentBuilder builder = new SingletonComponentBuilder(null);
      ApplicationContextModule module = new ApplicationContextModule(this.application);
      builder.applicationContextModule(module);
      return builder.build();
   }
}
