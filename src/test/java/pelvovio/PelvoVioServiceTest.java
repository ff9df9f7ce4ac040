/*
 * Exercises the PelvoVioService binder interface in two ways. One is a proxy over a binder whose
 * local lookup returns null, so every call is written to parcels, run by transact on a stub
 * subclass, and read back. The other calls the stub directly. Impl records each Bundle-taking call
 * as the method name plus the bundle's "k" string in seen, and echoes that text back, so the order
 * and null handling of every round trip can be compared.
 */
package pelvovio;

import static org.junit.Assert.*;

import android.os.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PelvoVioServiceTest {
    static class Impl extends PelvoVioService.Stub {
        final List<String> seen = new ArrayList<>();
        IBinder got;

        /**
         * A null bundle is recorded as "null" and answered with null, so null has to survive the
         * parcel in both directions.
         */
        Bundle tag(String m, Bundle in) {
            seen.add(m + " " + (in == null ? null : in.getString("k")));
            return in == null ? null : b(m + " " + in.getString("k"));
        }

        public int getVersion() { return 7; }
        public Bundle runCommand(Bundle b) { return tag("run", b); }
        public void sendNotification(Bundle b) { tag("note", b); }
        public Bundle registerCallback(String n, Bundle b, IBinder cb) { got = cb; return tag("reg " + n, b); }
        public Bundle getStatus() { return b("status"); }
        public Bundle query(Bundle b) { return tag("query", b); }
        public Bundle getSessionState() { return null; }
    }

    static Bundle b(String k) {
        Bundle b = new Bundle();
        b.putString("k", k);
        return b;
    }

    @Test
    public void everyCallCrossesTheProxyAndBack() throws Exception {
        Impl impl = new Impl();
        // A binder of another process: no local interface; calls go through the parcels to the stub.
        PelvoVioService p = PelvoVioService.Stub.asInterface(new Binder() {
            @Override public IInterface queryLocalInterface(String d) { return null; }
            // Passing the parcels to impl.transact makes the stub decode them as it would for a
            // remote caller.
            @Override protected boolean onTransact(int c, Parcel d, Parcel r, int f) throws RemoteException {
                return impl.transact(c, d, r, f);
            }
        });
        // With the lookup returning null, asInterface must build a proxy rather than return impl.
        assertNotSame(impl, p);
        assertEquals(7, p.getVersion());
        assertEquals("run a", p.runCommand(b("a")).getString("k"));
        assertNull(p.runCommand(null));
        p.sendNotification(b("n"));
        p.sendNotification(null);
        Binder cb = new Binder();
        assertEquals("reg x r", p.registerCallback("x", b("r"), cb).getString("k"));
        // The callback binder must arrive at the stub as the same object that was passed in.
        assertSame(cb, impl.got);
        assertNull(p.registerCallback("y", null, null));
        assertEquals("status", p.getStatus().getString("k"));
        assertEquals("query q", p.query(b("q")).getString("k"));
        assertNull(p.getSessionState());
        // sendNotification returns nothing, but its calls still appear. getVersion, getStatus and
        // getSessionState take no bundle, so they leave no entry.
        assertEquals(List.of("run a", "run null", "note n", "note null", "reg x r", "reg y null",
                "query q"), impl.seen);
    }

    @Test
    public void localBinderGivesStubAndUnknownCodeFallsToBinder() throws Exception {
        Impl impl = new Impl();
        assertSame(impl, PelvoVioService.Stub.asInterface(impl));
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeInterfaceToken(PelvoVioService.DESCRIPTOR);
        // Code 8 matches no method, so it falls to Binder's default handling, which returns false
        // without touching impl.
        assertFalse(impl.transact(8, data, reply, 0));
        // INTERFACE_TRANSACTION is answered with the descriptor even for a parcel with no
        // interface token.
        assertTrue(impl.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        assertEquals(PelvoVioService.DESCRIPTOR, reply.readString());
        assertTrue(impl.seen.isEmpty());
    }
}
