/*
 * Checked exception wrapping a Status. Its message is fixed at construction from the status code
 * and message.
 */
package app.api.client;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    @Deprecated
    protected final Status status;

    public StatusException(Status status) {
        super(describe(status));
        this.status = status;
    }

    // Builds the "<code>: <message>" exception text, using an empty message when none is set.
    private static String describe(Status status) {
        int statusCode = status.getStatusCode();
        String statusMessage = status.getStatusMessage() != null ? status.getStatusMessage() : "";
        // Capacity 13 covers ": " plus an int of up to 11 characters. For example, code 7 with
        // message "x" yields "7: x".
        return new StringBuilder(String.valueOf(statusMessage).length() + 13).append(statusCode).append(": ").append(statusMessage).toString();
    }

    public Status getStatus() {
        return this.status;
    }
}
