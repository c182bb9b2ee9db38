package app.tasks;

import java.util.concurrent.Executor;

/**
 * Result of an asynchronous operation; TaskCompletionSource makes and completes it.
 */
public abstract class Task {

   /** Runs the listener on the executor once the task completes, whatever the outcome. */
   public abstract Task addOnCompleteListener(Executor executor, OnCompleteListener listener);

   /** Runs the listener on the main looper once the task completes. */
   public abstract Task addOnCompleteListener(OnCompleteListener listener);

   /** Runs the listener on the main looper with the result, only if the task succeeds. */
   public abstract Task addOnSuccessListener(OnSuccessListener listener);

   /** Returns a task completed with the continuation's outcome once this one completes. */
   public abstract Task continueWith(Continuation continuation);

   /** Throws IllegalStateException before completion and TaskExecutionException on failure. */
   public abstract Object getResult();

   public abstract Exception getException();

   public abstract boolean isComplete();

   public abstract boolean isSuccessful();

   public abstract boolean isCancelled();
}
