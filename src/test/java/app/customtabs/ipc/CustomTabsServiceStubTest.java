/*
 * Robolectric tests of the custom tabs service's binder stub and proxy. RemoteService stands in
 * for the far side. It checks the interface token, appends the transaction code and the decoded
 * arguments to received, and replies with either a written exception or no exception plus the int
 * 1, which the proxy reads as true. The tests check the wire layout of three calls, check that an
 * exception in the reply is thrown from the proxy, and check what asInterface returns for null,
 * for a local stub and for a foreign binder.
 */
package app.customtabs.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceStubTest {
    private static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    /** A remote service: checks the token, records what arrived and answers with reply. */
    private static class RemoteService extends Binder {
        /**
         * Filled in arrival order: each call adds its code and then its arguments, so the tests
         * can compare slices of the list.
         */
        final List<Object> received = new ArrayList<>();
        RuntimeException failure;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws if the proxy wrote a different descriptor, so every call in these tests also
            // checks the token.
            data.enforceInterface(DESCRIPTOR);
            received.add(code);
            // Code 2 carries one long and code 3 one binder. Any other code is read as a callback
            // binder, then a Uri and a Bundle each behind a presence int, then a typed list of
            // Bundles.
            if (code == 2) {
                received.add(data.readLong());
            } else if (code == 3) {
                received.add(data.readStrongBinder());
            } else {
                received.add(data.readStrongBinder());
                // A zero presence int marks an absent parcelable, which is recorded as null.
                received.add(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null);
                received.add(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                received.add(data.createTypedArrayList(Bundle.CREATOR));
            }
            if (failure != null) {
                // writeException stores the exception in the reply; the proxy's readException
                // rethrows it on the caller's side.
                reply.writeException(failure);
            } else {
                reply.writeNoException();
                reply.writeInt(1);
            }
            // Returning true tells the binder the transaction code was handled.
            return true;
        }
    }

    @Test
    public void proxyMarshalsCallsOverTheBinder() throws Exception {
        RemoteService remote = new RemoteService();
        CustomTabsService service = CustomTabsServiceStub.asInterface(remote);
        CustomTabsCallbackStub callback = new CustomTabsCallbackStub();
        // The proxy hands back the binder it wraps.
        assertSame(remote, service.asBinder());
        assertTrue(service.warmup(42L));
        assertTrue(service.newSession(callback));
        Uri url = Uri.parse("https://example.org/a");
        assertTrue(service.mayLaunchUrl(null, url, null, null));
        // Expected sequence: warmup as code 2 with 42, newSession as code 3 with the callback
        // binder, then mayLaunchUrl's code 4.
        assertEquals(List.of(2, 42L, 3, callback, 4), remote.received.subList(0, 5));
        // mayLaunchUrl's four arguments in order: a null callback, the Uri, null extras and a null
        // list.
        assertEquals(java.util.Arrays.asList(null, url, null, null), remote.received.subList(5, 9));
    }

    @Test
    public void remoteExceptionIsRethrown() {
        RemoteService remote = new RemoteService();
        remote.failure = new SecurityException("refused");
        CustomTabsService service = CustomTabsServiceStub.asInterface(remote);
        // SecurityException is one of the types a Parcel can carry as a reply exception, so the
        // caller receives the same type.
        assertThrows(SecurityException.class, () -> service.warmup(0L));
    }

    @Test
    public void asInterfaceGivesNullLocalServiceOrProxy() {
        assertNull(CustomTabsServiceStub.asInterface(null));
        CustomTabsServiceStub local = new CustomTabsServiceStub() {
            @Override public boolean newSession(CustomTabsCallback callback) { return false; }
            @Override public boolean warmup(long flags) { return false; }
            @Override public boolean mayLaunchUrl(CustomTabsCallback c, Uri u, Bundle e, List<Bundle> o) { return false; }
        };
        // A local stub is returned itself rather than wrapped in a proxy.
        assertSame(local, CustomTabsServiceStub.asInterface(local));
        CustomTabsService proxy = CustomTabsServiceStub.asInterface(new Binder());
        // A plain Binder has no local interface for the descriptor, so asInterface wraps it in a
        // proxy, which is not itself a Binder.
        assertFalse(proxy instanceof Binder);
    }
}
