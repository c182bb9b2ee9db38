package app.tasks;

import app.task.Task;

/**
 * Queued callback that receives the task once it has completed.
 */
interface CompletionDelivery {
    void deliver(Task task);
}
