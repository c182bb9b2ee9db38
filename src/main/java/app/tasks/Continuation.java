package app.tasks;

/**
 * Turns a completed task into the result of the task continueWith returned.
 */
public interface Continuation {
    Object then(Task task) throws Exception;
}
