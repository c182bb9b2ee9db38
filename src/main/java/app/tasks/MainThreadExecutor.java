/*
 * Runs each command later on the main thread by posting it to a Handler bound to the main Looper.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
   private final Handler handler = new Handler(Looper.getMainLooper());

   public MainThreadExecutor() {}

   @Override
   public final void execute(Runnable command) {
      this.handler.post(command);
   }
}
