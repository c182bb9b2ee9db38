package maps.camera;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Objects;

// Holds either a feature delegate or a remote handle; the methods below cast to the matching type.
public final class CameraUpdateWrapper {
    private final Object delegate;

    /**
     * Accepts null, unlike the handle constructor; the setters would then throw
     * NullPointerException.
     */
    public CameraUpdateWrapper(IGoogleMapDelegate featureDelegate) {
        this.delegate = featureDelegate;
    }

    public CameraUpdateWrapper(IObjectWrapper remoteHandle) {
        Objects.requireNonNull(remoteHandle, "null reference");
        this.delegate = remoteHandle;
    }

    /**
     * Only valid for wrappers built from an IGoogleMapDelegate; otherwise the cast throws
     * ClassCastException.
     */
    public void setLocationEnabled(boolean z) {
        try {
            ((IGoogleMapDelegate) this.delegate).setMyLocationEnabled(z);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setIndoorEnabled(boolean z) {
        try {
            ((IGoogleMapDelegate) this.delegate).setIndoorEnabled(z);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setBuildingsEnabled(boolean z) {
        try {
            ((IGoogleMapDelegate) this.delegate).setBuildingsEnabled(z);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Only valid for wrappers built from a IObjectWrapper; otherwise the cast throws
     * ClassCastException.
     */
    public IObjectWrapper getCameraUpdate() {
        return (IObjectWrapper) this.delegate;
    }
}
