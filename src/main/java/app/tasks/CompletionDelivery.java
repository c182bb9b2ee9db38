/*
 * Lets a finished Task be handed to one registered callback.
 */
package app.tasks;

import app.tasks.Task;

interface CompletionDelivery {
    void deliver(Task task);
}
