package app.tasks;

/**
 * Called with the result of a task that completed successfully.
 */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
