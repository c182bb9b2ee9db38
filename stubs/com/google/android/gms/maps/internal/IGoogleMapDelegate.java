// Stand-in for Google Maps (play-services-maps): the map backend interface (called members only).
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

public interface IGoogleMapDelegate {
    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    void setIndoorEnabled(boolean enabled) throws RemoteException;

    void setBuildingsEnabled(boolean enabled) throws RemoteException;
}
