/*
 * Describes what an API client must expose: connecting with progress callbacks, disconnecting with
 * a reason, reporting connected or connecting state, its minimum APK version and required
 * features, and handing out the remote service for an account accessor and a set.
 */
package app.api.client;

import java.util.Set;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks;
import com.google.android.gms.common.internal.IAccountAccessor;

public interface ApiClient {
    void connect(ConnectionProgressReportCallbacks callbacks);

    void disconnect(String reason);

    int getMinApkVersion();

    String getEndpointPackageName();

    Feature[] getRequiredFeatures();

    void onUserSignOut(SignOutCallbacks callbacks);

    boolean isConnected();

    boolean isConnecting();

    Set getScopesForConnectionlessNonSignIn();

    String getPackageName();

    void getRemoteService(IAccountAccessor accessor, Set set);

    boolean isReady();

    boolean isSupported();
}
