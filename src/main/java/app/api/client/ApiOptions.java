/*
 * Marker type for API options, with a shared empty NO_OPTIONS instance.
 */
package app.api.client;

public interface ApiOptions {
    NoOptions NO_OPTIONS = new NoOptions(null);
}
