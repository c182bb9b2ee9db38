/*
 * Holds a single outcome (a result, an exception or cancellation) that is written once under a
 * lock and then pushed to queued listeners. Each completing method flips the completed flag inside
 * the lock and calls the callback queue's dispatch only after releasing it. Listener and
 * continuation methods enqueue a ListenerWrapper and then call notifyIfComplete, so a wrapper
 * added after completion is still dispatched. getResult and the state queries read the same fields
 * under the same lock.
 */
package app.tasks;

import app.tasks.Task;
import com.google.android.gms.common.internal.Preconditions;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class CompletableTask extends Task {
   private final CallbackQueue callbackQueue = new CallbackQueue();
   private Object result;
   private Exception exception;
   /**
    * Written under the lock but read without it in isCancelled; volatile makes that unlocked read
    * see the latest write.
    */
   private volatile boolean cancelled;
   private final Object lock = new Object();
   private boolean completed;

   /**
    * Returns false instead of throwing when already complete; e.g. trySetResult(a) then
    * trySetResult(b) returns true then false, and getResult still yields a.
    */
   public final boolean trySetResult(Object result) {
      synchronized(this.lock) {
         if (this.completed) {
            return false;
         } else {
            this.completed = true;
            this.result = result;
         }
      }

      // Dispatch runs after the synchronized block ends, so queue work is not done while holding
      // the lock.
      this.callbackQueue.dispatch(this);
      return true;
   }

   public final void setException(Exception exception) {
      Preconditions.checkNotNull(exception, "Exception must not be null");
      synchronized(this.lock) {
         if (this.completed) {
            // Unlike trySetException, a second completion is an error and throws the exception
            // built by DuplicateTaskCompletionException.of.
            throw DuplicateTaskCompletionException.of(this);
         } else {
            this.completed = true;
            this.exception = exception;
         }
      }

      this.callbackQueue.dispatch(this);
   }

   public final void setResult(Object result) {
      synchronized(this.lock) {
         if (this.completed) {
            throw DuplicateTaskCompletionException.of(this);
         } else {
            this.completed = true;
            this.result = result;
         }
      }

      this.callbackQueue.dispatch(this);
   }

   @Override
   public final Task addOnCompleteListener(Executor executor, OnCompleteListener onCompleteListener) {
       this.callbackQueue.enqueue(new ListenerWrapper(executor, onCompleteListener));
       // Enqueue first, then check: if the task already finished, no later completion would
       // dispatch, so this call does it.
       this.notifyIfComplete();
       return this;
   }

   @Override
   public final Task addOnSuccessListener(OnSuccessListener listener) {
       // Wrapped in success-only mode, so the listener runs on the main thread only when
       // isSuccessful is true at delivery.
       this.callbackQueue.enqueue(new ListenerWrapper(TaskExecutors.MAIN_THREAD, listener));
       this.notifyIfComplete();
       return this;
   }

   @Override
   public final Object getResult() {
      synchronized(this.lock) {
         // Checks run in order: an incomplete task throws IllegalStateException, then cancellation
         // wins over a stored exception, which is wrapped in TaskExecutionException.
         Preconditions.checkState(this.completed, "Task is not yet complete");
         if (this.cancelled) {
            throw new CancellationException("Task is already canceled.");
         } else {
            Exception exception = this.exception;
            if (exception != null) {
               throw new TaskExecutionException(exception);
            } else {
               return this.result;
            }
         }
      }
   }

   @Override
   public final Task continueWith(Continuation cont) {
       // The continuation's own task is returned to the caller and stored in the wrapper, which
       // receives this task on delivery.
       CompletableTask completableTask = new CompletableTask();
       this.callbackQueue.enqueue(new ListenerWrapper(TaskExecutors.MAIN_THREAD, cont, completableTask));
       this.notifyIfComplete();
       return completableTask;
   }

   public final boolean trySetCanceled() {
      synchronized(this.lock) {
         if (this.completed) {
            return false;
         } else {
            this.completed = true;
            this.cancelled = true;
         }
      }

      this.callbackQueue.dispatch(this);
      return true;
   }

   private final void notifyIfComplete() {
      synchronized(this.lock) {
         if (!this.completed) {
            return;
         }
      }

      this.callbackQueue.dispatch(this);
   }

   public final boolean trySetException(Exception exception) {
       Preconditions.checkNotNull(exception, "Exception must not be null");
       synchronized(this.lock) {
           if (this.completed) {
               return false;
           } else {
               this.completed = true;
               this.exception = exception;
           }
       }

       this.callbackQueue.dispatch(this);
       return true;
   }

   @Override
   public final Task addOnCompleteListener(OnCompleteListener onCompleteListener) {
       this.callbackQueue.enqueue(new ListenerWrapper(TaskExecutors.MAIN_THREAD, onCompleteListener));
       this.notifyIfComplete();
       return this;
   }

   @Override
   public final boolean isCancelled() {
      return this.cancelled;
   }

   @Override
   public final boolean isComplete() {
      synchronized(this.lock) {
         return this.completed;
      }
   }

   @Override
   public final boolean isSuccessful() {
      synchronized(this.lock) {
         boolean successful;
         if (this.completed && !this.cancelled && this.exception == null) {
            successful = true;
         } else {
            successful = false;
         }

         return successful;
      }
   }

   @Override
   public final Exception getException() {
      synchronized(this.lock) {
         return this.exception;
      }
   }

   CompletableTask() {
      super();
   }
}
