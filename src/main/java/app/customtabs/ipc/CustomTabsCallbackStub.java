package app.customtabs.ipc;

import android.os.Binder;
import android.os.IBinder;

/**
 * Binder side of a session callback; CustomTabsServiceProxy hands it to the service as a binder.
 */
public class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
  static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";

  public CustomTabsCallbackStub() {
    attachInterface(this, DESCRIPTOR);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
