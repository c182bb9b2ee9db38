// Stand-in for Google Maps (play-services-maps): the camera-update backend interface.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Declares only two of the real delegate's factory methods.
 */
public interface ICameraUpdateFactoryDelegate {
    IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;

    IObjectWrapper newCameraPosition(CameraPosition position) throws RemoteException;
}
