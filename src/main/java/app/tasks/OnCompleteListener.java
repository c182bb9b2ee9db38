/*
 * Callback receiving the task once it finishes, whatever the outcome.
 */
package app.tasks;

import app.tasks.Task;

public interface OnCompleteListener {
    void onComplete(Task task);
}
