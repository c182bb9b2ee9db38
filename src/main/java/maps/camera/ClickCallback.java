/*
 * Callback invoked with the GoogleMap that was clicked.
 */
package maps.camera;

import com.google.android.gms.maps.GoogleMap;

public interface ClickCallback {
    void onClick(GoogleMap clickTarget);
}
