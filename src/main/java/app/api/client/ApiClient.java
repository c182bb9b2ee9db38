package app.api.client;

import java.util.Set;

import connection.AccountAccessor;
import connection.ConnectionProgressCallbacks;
import connection.ResultRequestCallbacks;
import feature.Feature;

/**
 * Connection, scope and feature contract returned by ClientBuilder.buildClient.
 */
public interface ApiClient {
    void registerConnectionCallbacks(ConnectionProgressCallbacks callbacks);

    void disconnectWithReason(String reason);

    int getMinApiVersion();

    String getEndpointName();

    Feature[] getRequiredFeatures();

    void requestResult(ResultRequestCallbacks callbacks);

    boolean isConnected();

    boolean isConnecting();

    /**
     * Raw Set, so element types are not checked at compile time.
     */
    Set getScopes();

    String getPackageName();

    void requestScopes(AccountAccessor accessor, Set set);

    boolean isReady();

    boolean isSupported();
}
