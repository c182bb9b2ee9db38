/*
 * Carries one delivery of a completed task to a ListenerWrapper and runs on whatever executor the
 * caller supplies. A continuation runs outside the wrapper's lock and completes the wrapper's
 * follow-on task with its result or exception. Complete and success listeners run under the
 * wrapper's lock and are skipped when the wrapper holds none.
 */
package app.tasks;

/**
 * Runs one listener of a ListenerWrapper on its executor; the constructor picks which.
 */
final class DeliveryRunnable implements Runnable {
    // 0: continuation, 1: complete listener, 2: success listener
    private final int mode;
    private final ListenerWrapper wrapper;
    private final Task task;

    DeliveryRunnable(ListenerWrapper wrapper, Task task) {
        this(0, wrapper, task);
    }

    DeliveryRunnable(ListenerWrapper wrapper, Task task, CompleteMarker marker) {
        this(1, wrapper, task);
    }

    DeliveryRunnable(ListenerWrapper wrapper, Task task, SuccessMarker marker) {
        this(2, wrapper, task);
    }

    private DeliveryRunnable(int mode, ListenerWrapper wrapper, Task task) {
        this.mode = mode;
        this.wrapper = wrapper;
        this.task = task;
    }

    @Override
    public void run() {
        if (mode == 0) {
            CompletableTask next = ListenerWrapper.asCompletableTask(wrapper);
            Object result;
            try {
                // Any exception thrown by then fails the next task instead of escaping to the
                // executor.
                result = ListenerWrapper.asContinuation(wrapper).then(task);
            } catch (TaskExecutionException e) {
                // A failed getResult inside the continuation passes the original failure on.
                next.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                return;
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            next.setResult(result);
            return;
        }
        synchronized (ListenerWrapper.getLock(wrapper)) {
            if (mode == 1) {
                OnCompleteListener listener = ListenerWrapper.asOnCompleteListener(wrapper);
                if (listener != null) {
                    listener.onComplete(task);
                }
            } else {
                OnSuccessListener listener = ListenerWrapper.asOnSuccessListener(wrapper);
                if (listener != null) {
                    // getResult throws TaskExecutionException if the task failed, so this mode
                    // depends on being run for a successful task.
                    listener.onSuccess(task.getResult());
                }
            }
        }
    }
}
