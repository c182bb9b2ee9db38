package maps.camera;

public interface ClickCallback {
    /**
     * Single-method interface, so a lambda can implement it.
     */
    void onClick(ClickTarget clickTarget);
}
