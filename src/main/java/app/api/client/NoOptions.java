package app.api.client;

/**
 * Both constructors are private or package-private, so other packages use ApiOptions.NO_OPTIONS.
 */
public final class NoOptions implements ApiOptions {
    private NoOptions() {
    }

    // Accessor constructor used to create ApiOptions.NO_OPTIONS.
    NoOptions(ConstructorMarker marker) {
    }
}
