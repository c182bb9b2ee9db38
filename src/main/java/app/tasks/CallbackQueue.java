package app.tasks;

import java.util.ArrayDeque;

/**
 * Listeners waiting for the task; dispatch hands each one the task once and drops it.
 */
final class CallbackQueue {
    private final Object lock = new Object();
    private ArrayDeque<CompletionDelivery> queue;
    private boolean dispatching;

    void enqueue(CompletionDelivery delivery) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(delivery);
        }
    }

    void dispatch(Task task) {
        synchronized (lock) {
            // A dispatch already running also delivers what is enqueued meanwhile.
            if (queue == null || dispatching) {
                return;
            }
            dispatching = true;
        }
        while (true) {
            CompletionDelivery next;
            synchronized (lock) {
                next = queue.poll();
                if (next == null) {
                    dispatching = false;
                    return;
                }
            }
            next.deliver(task);
        }
    }
}
