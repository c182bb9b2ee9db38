/*
 * Declares the calls a client makes on the custom tabs service across processes; each reports
 * success as a boolean and throws RemoteException if the call cannot be delivered.
 */
package app.customtabs.ipc;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the custom tabs service.
 */
public interface CustomTabsService extends IInterface {
  boolean newSession(CustomTabsCallback callback) throws RemoteException;
  boolean warmup(long flags) throws RemoteException;
  boolean mayLaunchUrl(
    CustomTabsCallback callback,
    Uri url,
    Bundle extras,
    List<Bundle> otherLikelyBundles
  ) throws RemoteException;
}
