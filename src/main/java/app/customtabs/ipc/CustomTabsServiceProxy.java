/*
 * Turns each service call into a binder transaction. The arguments are written into a parcel after
 * the interface token and sent to the remote binder with a fixed code per method. The reply is
 * checked for a remote exception before its int is read as the boolean result. Both parcels come
 * from the pool and are returned in finally, whether the call succeeds or throws.
 */
package app.customtabs.ipc;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Client-side proxy that forwards calls to a remote custom tabs service.
 *
 * @see CustomTabsServiceStub
 */
class CustomTabsServiceProxy implements CustomTabsService {
  private IBinder remote;

  CustomTabsServiceProxy(final IBinder remote) {
    this.remote = remote;
  }

  @Override
  public boolean newSession(final CustomTabsCallback callback) throws RemoteException {
    final Parcel _data = Parcel.obtain();
    final Parcel _reply = Parcel.obtain();
    try {
      _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
      // The callback must be a CustomTabsCallbackStub, which is a binder object; any other
      // implementation throws ClassCastException here.
      _data.writeStrongBinder((CustomTabsCallbackStub) callback);
      // Codes 2, 3 and 4 pick the method on the remote side, so each must match what the service
      // dispatches on; flags 0 makes the call wait for the reply.
      remote.transact(3, _data, _reply, 0);
      // Rethrows an exception the service wrote into the reply, before the result int is read.
      _reply.readException();
      return _reply.readInt() != 0;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public boolean warmup(final long flags) throws RemoteException {
    final Parcel _data = Parcel.obtain();
    final Parcel _reply = Parcel.obtain();
    try {
      _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
      _data.writeLong(flags);
      remote.transact(2, _data, _reply, 0);
      _reply.readException();
      return _reply.readInt() != 0;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public boolean mayLaunchUrl(
    final CustomTabsCallback callback,
    final Uri url,
    final Bundle extras,
    final List<Bundle> otherLikelyBundles
  ) throws RemoteException {
    final Parcel _data = Parcel.obtain();
    final Parcel _reply = Parcel.obtain();
    try {
      _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
      _data.writeStrongBinder((callback != null)
          ? ((CustomTabsCallbackStub) callback)
          : null);
      // Each nullable object is preceded by 1 or 0 so the reader knows whether an object follows;
      // for a null url only a single 0 is written.
      if (url != null) {
        _data.writeInt(1);
        url.writeToParcel(_data, 0);
      } else {
        _data.writeInt(0);
      }
      if (extras != null) {
        _data.writeInt(1);
        extras.writeToParcel(_data, 0);
      } else {
        _data.writeInt(0);
      }
      // Parcel writes a null list as a length of -1.
      _data.writeTypedList(otherLikelyBundles);
      remote.transact(4, _data, _reply, 0);
      _reply.readException();
      return _reply.readInt() != 0;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }
}
