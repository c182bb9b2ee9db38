package app.livemap;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

// Asks for the fine location permission the map's location features need.
final class PermissionHelper {
    static final int REQUEST_CODE = 1;
    private final LiveMapFragment fragment;

    PermissionHelper(LiveMapFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    void request() {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // nothing to ask; a later call may ask again
            LiveMapFragment.setPermissionRequested(fragment, false);
            return;
        }
        fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
    }
}
