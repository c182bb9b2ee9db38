/*
 * Builds the exception that the set* methods raise on an already completed task, with a message
 * that names how the task had completed.
 */
package app.tasks;

/**
 * Thrown by the set* methods when the task is already complete.
 */
public final class DuplicateTaskCompletionException extends IllegalStateException {

    private DuplicateTaskCompletionException(String message, Throwable cause) {
        super(message, cause);
    }

    static IllegalStateException of(Task task) {
        if (!task.isComplete()) {
            return new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
        }
        // Failure is checked first and becomes the cause. A task that succeeded with 42 gives
        // "Complete with: result 42" and a null cause.
        Exception failure = task.getException();
        String outcome;
        if (failure != null) {
            outcome = "failure";
        } else if (task.isSuccessful()) {
            outcome = "result " + task.getResult();
        } else if (task.isCancelled()) {
            outcome = "cancellation";
        } else {
            outcome = "unknown issue";
        }
        return new DuplicateTaskCompletionException("Complete with: " + outcome, failure);
    }
}
