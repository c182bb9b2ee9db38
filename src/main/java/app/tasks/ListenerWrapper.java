/*
 * Adapts one continuation, completion listener or success listener to CompletionDelivery, choosing
 * by mode how deliver hands the finished task to the wrapper's executor as a DeliveryRunnable. The
 * task field holds the continuation in mode 0 and a private lock object otherwise; listener holds
 * the listener or, for continuations, the task to complete. The static accessors cast these
 * fields, so each must only be used for the matching mode.
 */
package app.tasks;

import app.tasks.Task;

import java.util.concurrent.Executor;

final class ListenerWrapper implements CompletionDelivery {

    // 0: continuation, 1: OnCompleteListener, 2: OnSuccessListener (only on success)
    public final int mode;

    // Holds the continuation in mode 0, otherwise a lock object
    private final Object task;
    private final Executor executor;
    private Object listener;

    public ListenerWrapper(Executor executor, OnCompleteListener onCompleteListener) {
        mode = 1;
        task = new Object();
        this.executor = executor;
        listener = onCompleteListener;
    }

    public ListenerWrapper(Executor executor, OnSuccessListener onSuccessListener) {
        mode = 2;
        task = new Object();
        this.executor = executor;
        listener = onSuccessListener;
    }

    public ListenerWrapper(Executor executor, Continuation cont, CompletableTask completableTask) {
        mode = 0;
        task = cont;
        this.executor = executor;
        listener = completableTask;
    }

    @Override
    public final void deliver(Task task) {
        // Here task is the parameter, shadowing the field. Mode 0 always posts a runnable; mode 1
        // posts one after checking under the lock that the listener is present.
        switch (mode) {
            case 0:
                executor.execute(new DeliveryRunnable(this, task));
                return;
            case 1:
                synchronized(getLock(this)) {
                    if (listener == null) {
                        return;
                    }
                }
                // The typed null selects the matching DeliveryRunnable constructor
                executor.execute(new DeliveryRunnable(this, task, (CompleteMarker) null));
                return;
            // Reached only for mode 2; if the task is not successful, nothing is delivered.
            default:
                if (task.isSuccessful()) {
                    synchronized(getLock(this)) {
                        if (listener == null) {
                            return;
                        }
                    }
                    executor.execute(new DeliveryRunnable(this, task, (SuccessMarker) null));
                    return;
                }
        }
    }

    static CompletableTask asCompletableTask(ListenerWrapper listener) {
        return (CompletableTask) listener.listener;
    }

    static Object getTaskObject(ListenerWrapper listener) {
        return listener.task;
    }

    static OnCompleteListener asOnCompleteListener(ListenerWrapper listener) {
        return (OnCompleteListener) listener.listener;
    }

    /**
     * Same field as getTaskObject; in modes 1 and 2 it is the per-wrapper lock.
     */
    static Object getLock(ListenerWrapper listener) {
        return listener.task;
    }

    static Continuation asContinuation(ListenerWrapper listener) {
        return (Continuation) listener.task;
    }

    static OnSuccessListener asOnSuccessListener(ListenerWrapper listener) {
        return (OnSuccessListener) listener.listener;
    }

}
