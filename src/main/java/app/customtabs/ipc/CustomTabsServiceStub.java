package app.customtabs.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * @see CustomTabsServiceProxy
 */
public abstract class CustomTabsServiceStub extends Binder implements CustomTabsService {

  // Registers this object, so asInterface in its own process returns it rather than a proxy.
  public CustomTabsServiceStub() {
    attachInterface(this, "android.support.customtabs.ICustomTabsService");
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  /**
   * Returns null for null, the local object when the binder lives in this process, and otherwise a
   * proxy.
   */
  public static CustomTabsService asInterface(final IBinder obj) {
    if (obj == null) {
      return null;
    }
    final IInterface iin = obj.queryLocalInterface("android.support.customtabs.ICustomTabsService");
    if (iin instanceof CustomTabsService) {
      return (CustomTabsService) iin;
    }
    return new CustomTabsServiceProxy(obj) ;
  }
}
