/*
 * Callback receiving a bare Status rather than an ApiResult.
 */
package app.api.client;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
    void onStatus(Status status);
}
