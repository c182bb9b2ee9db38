package app.customtabs.ipc;

import android.os.IInterface;

/**
 * Binder interface of a custom tabs session callback.
 */
public interface CustomTabsCallback extends IInterface {
}
