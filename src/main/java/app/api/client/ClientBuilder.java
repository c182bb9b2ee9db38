package app.api.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public abstract class ClientBuilder {

    // Delegates to the overload taking the internal callback types.
    @Deprecated
    public ApiClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, LegacyApiOptions legacyApiOptions, LegacyClientCallbacks legacyClientCallbacks) {
        // The casts select the other overload; without them this call would resolve to itself and
        // recurse.
        return buildClient(context, looper, clientSettings, obj, (com.google.android.gms.common.api.internal.ConnectionCallbacks) legacyApiOptions, (com.google.android.gms.common.api.internal.OnConnectionFailedListener) legacyClientCallbacks);
    }

    /**
     * Subclasses must override this. The default throws UnsupportedOperationException, and the
     * deprecated overload reaches it too.
     */
    public ApiClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, com.google.android.gms.common.api.internal.ConnectionCallbacks internalCallbacks, com.google.android.gms.common.api.internal.OnConnectionFailedListener internalListener) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }
}
