package app.gauge;

/**
 * CoordinateInputDialog casts its fragment component to this when it attaches.
 */
public interface CoordinateInputDialogInjector {
    void inject(CoordinateInputDialog dialog);
}
