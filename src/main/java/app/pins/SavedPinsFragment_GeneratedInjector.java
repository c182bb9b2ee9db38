package app.pins;

/**
 * SavedPinsFragment casts its fragment component to this when it attaches.
 */
public interface SavedPinsFragment_GeneratedInjector {
    void injectSavedPinsFragment(SavedPinsFragment fragment);
}
