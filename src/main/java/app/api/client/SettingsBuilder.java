/*
 * Fluent builder for ApiSettings. Callers may set a non-null exception mapper, and build fills in
 * defaults for anything left unset.
 */
package app.api.client;

import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

public class SettingsBuilder {
    private Looper looper;
    private StatusExceptionMapper exceptionMapper;

    public SettingsBuilder setExceptionMapper(StatusExceptionMapper exceptionMapper) {
        Preconditions.checkNotNull(exceptionMapper, "StatusExceptionMapper must not be null.");
        this.exceptionMapper = exceptionMapper;
        return this;
    }

    public ApiSettings build() {
        // setExceptionMapper rejects null, so this default applies only when it was never called.
        // The default is written back into the builder.
        if (this.exceptionMapper == null) {
            this.exceptionMapper = new ApiExceptionMapper();
        }
        // No setter exists for looper here, so this always picks the main looper.
        if (this.looper == null) {
            this.looper = Looper.getMainLooper();
        }
        return new ApiSettings(this.exceptionMapper, null, this.looper);
    }
}
