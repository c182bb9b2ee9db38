/*
 * Checked exception carrying a Status, adding nothing beyond its parent.
 */
package app.api.client;

import com.google.android.gms.common.api.Status;

public class ApiConnectionException extends StatusException {
    public ApiConnectionException(Status status) {
        super(status);
    }
}
