/*
 * Factory base for API clients. Subclasses override the overload that takes the internal callback
 * types. The deprecated legacy overload forwards to it by casting its callbacks, and those casts
 * hold because the legacy interfaces extend the internal ones.
 */
package app.api.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public abstract class ClientBuilder {

    // Delegates to the overload taking the internal callback types.
    @Deprecated
    public ApiClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, LegacyConnectionCallbacks legacyConnectionCallbacks, LegacyConnectionFailedListener legacyConnectionFailedListener) {
        return buildClient(context, looper, clientSettings, options, (com.google.android.gms.common.api.internal.ConnectionCallbacks) legacyConnectionCallbacks, (com.google.android.gms.common.api.internal.OnConnectionFailedListener) legacyConnectionFailedListener);
    }

    public ApiClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, com.google.android.gms.common.api.internal.ConnectionCallbacks internalCallbacks, com.google.android.gms.common.api.internal.OnConnectionFailedListener internalListener) {
        // Without an override this fails fast with UnsupportedOperationException, so each concrete
        // builder must override this overload.
        throw new UnsupportedOperationException("buildClient must be implemented");
    }
}
