/*
 * Callback pair reporting whether a camera move finished or was canceled.
 */
package maps.camera;

public interface CameraCallback {
    void onCameraMoveFinished();

    void onCameraMoveCanceled();
}
