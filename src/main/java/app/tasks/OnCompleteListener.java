package app.tasks;

import app.task.Task;

/**
 * Called for every outcome: success, failure or cancellation.
 */
public interface OnCompleteListener {
    void onComplete(Task task);
}
