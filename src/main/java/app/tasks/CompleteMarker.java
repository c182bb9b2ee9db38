package app.tasks;

/** Type of the null argument that selects DeliveryRunnable's complete-listener constructor. */
final class CompleteMarker {
    private CompleteMarker() {}
}
