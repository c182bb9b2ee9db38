/*
 * Each factory method reads the static backend delegate, asks it for a camera update and wraps the
 * returned handle in a CameraUpdateWrapper. Both methods share one guard: a null delegate fails
 * the precondition check with an "is not initialized" message. A RemoteException from the backend
 * is rethrown as RuntimeRemoteException.
 */
package maps.camera;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Objects;

// Builds camera updates through a backend that has to be set with initialize() first.
public final class CameraUpdateFactoryWrapper {
    /**
     * Shared by every caller; a later initialize() replaces it, and subsequent calls use the new
     * backend.
     */
    private static ICameraUpdateFactoryDelegate factoryDelegate;

    public static CameraUpdateWrapper newLatLngBounds(LatLngBounds latLngBounds, int i) {
        try {
            ICameraUpdateFactoryDelegate delegate = factoryDelegate;
            // The field is read once into a local so the reference that passes the null check is
            // the same one called.
            Preconditions.checkNotNull(delegate, "CameraUpdateFactory is not initialized");
            return new CameraUpdateWrapper(delegate.newLatLngBounds(latLngBounds, i));
        } catch (RemoteException e) {
            // RemoteException is checked; rethrowing it as RuntimeRemoteException keeps it off
            // callers' signatures.
            throw new RuntimeRemoteException(e);
        }
    }

    public static CameraUpdateWrapper newCameraPosition(CameraPosition cameraPosition) {
        try {
            ICameraUpdateFactoryDelegate delegate = factoryDelegate;
            Preconditions.checkNotNull(delegate, "CameraUpdateFactory is not initialized");
            return new CameraUpdateWrapper(delegate.newCameraPosition(cameraPosition));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static void initialize(ICameraUpdateFactoryDelegate backend) {
        // Rejects null, so once set the backend cannot be cleared and the factory guard can only
        // fail before the first initialize().
        Objects.requireNonNull(backend, "null reference");
        factoryDelegate = backend;
    }
}
