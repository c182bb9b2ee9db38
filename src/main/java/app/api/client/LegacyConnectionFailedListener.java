/*
 * Deprecated subtype of the internal connection-failed listener, adding no methods.
 */
package app.api.client;

@Deprecated
public interface LegacyConnectionFailedListener extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
}
