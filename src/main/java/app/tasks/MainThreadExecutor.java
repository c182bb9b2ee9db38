package app.tasks;

import android.os.Handler;
import android.os.Looper;

import app.handler.LooperHandler;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
   private final Handler handler = new LooperHandler(Looper.getMainLooper(), 1);

   public MainThreadExecutor() {}

   @Override
   public final void execute(Runnable command) {
      // Queued on the main looper, never run inline, even from the main thread.
      this.handler.post(command);
   }
}
