package maps.camera;

import android.os.RemoteException;

import maps.dynamic.RemoteHandle;
import maps.internal.MapFeatureDelegate;
import maps.model.RemoteCallException;

import java.util.Objects;

// Holds either a feature delegate or a remote handle; the methods below cast to the matching type.
public final class CameraUpdateWrapper {
    private final Object delegate;

    /**
     * Accepts null, unlike the handle constructor; the setters would then throw
     * NullPointerException.
     */
    public CameraUpdateWrapper(MapFeatureDelegate featureDelegate) {
        this.delegate = featureDelegate;
    }

    public CameraUpdateWrapper(RemoteHandle remoteHandle) {
        Objects.requireNonNull(remoteHandle, "null reference");
        this.delegate = remoteHandle;
    }

    /**
     * Only valid for wrappers built from a MapFeatureDelegate; otherwise the cast throws
     * ClassCastException.
     */
    public void setLocationEnabled(boolean z) {
        try {
            ((MapFeatureDelegate) this.delegate).setLocationEnabled(z);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setIndoorEnabled(boolean z) {
        try {
            ((MapFeatureDelegate) this.delegate).setIndoorEnabled(z);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setBuildingsEnabled(boolean z) {
        try {
            ((MapFeatureDelegate) this.delegate).setBuildingsEnabled(z);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Only valid for wrappers built from a RemoteHandle; otherwise the cast throws
     * ClassCastException.
     */
    public RemoteHandle getCameraUpdate() {
        return (RemoteHandle) this.delegate;
    }
}
