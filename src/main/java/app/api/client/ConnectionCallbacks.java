/*
 * Callback with a single no-argument connected notification.
 */
package app.api.client;

public interface ConnectionCallbacks {
    void onConnected();
}
