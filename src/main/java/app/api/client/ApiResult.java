/*
 * Result of an API call, exposing the Status describing its outcome.
 */
package app.api.client;

import com.google.android.gms.common.api.Status;

public interface ApiResult {
    Status getStatus();
}
