package maps.camera;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import maps.internal.CameraUpdateFactoryBackend;
import maps.model.RemoteCallException;

import java.util.Objects;

// Builds camera updates through a backend that has to be set with initialize() first.
public final class CameraUpdateFactoryWrapper {
    private static CameraUpdateFactoryBackend factoryDelegate;

    public static CameraUpdateWrapper newLatLngBounds(LatLngBounds latLngBounds, int i) {
        try {
            // Read once into a local so the check and the call see the same backend.
            CameraUpdateFactoryBackend delegate = factoryDelegate;
            com.google.android.gms.common.internal.vSQdJZpLLMNwgQpT_2.SwRGFyUSgKNsXcLRrIGaf(delegate, "CameraUpdateFactory is not initialized");
            return new CameraUpdateWrapper(delegate.newLatLngBounds(latLngBounds, i));
        } catch (RemoteException e) {
            // RemoteException is checked; rethrowing it as RemoteCallException keeps it off
            // callers' signatures.
            throw new RemoteCallException(e);
        }
    }

    public static CameraUpdateWrapper newCameraPosition(CameraPosition cameraPosition) {
        try {
            CameraUpdateFactoryBackend delegate = factoryDelegate;
            com.google.android.gms.common.internal.vSQdJZpLLMNwgQpT_2.SwRGFyUSgKNsXcLRrIGaf(delegate, "CameraUpdateFactory is not initialized");
            return new CameraUpdateWrapper(delegate.newCameraPosition(cameraPosition));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Rejects null, so the field stays non-null once set; a later call replaces the backend.
     */
    public static void initialize(CameraUpdateFactoryBackend backend) {
        Objects.requireNonNull(backend, "null reference");
        factoryDelegate = backend;
    }
}
