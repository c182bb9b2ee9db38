package app.tasks;

/** Type of the null argument that selects DeliveryRunnable's success-listener constructor. */
final class SuccessMarker {
    private SuccessMarker() {}
}
