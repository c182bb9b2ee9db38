package app.gauge;

/**
 * OrientationFragment casts its fragment component to this when it attaches.
 */
public interface OrientationFragmentInjector {
    void inject(OrientationFragment fragment);
}
