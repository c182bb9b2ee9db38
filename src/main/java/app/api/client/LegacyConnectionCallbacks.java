/*
 * Deprecated subtype of the internal connection callbacks, adding no methods.
 */
package app.api.client;

@Deprecated
public interface LegacyConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
}
