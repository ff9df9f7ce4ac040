/*
 * Defines a Binder interface for a trusted web activity service, plus the code that carries its
 * calls across processes. A client gets a PelvoVioService from Stub.asInterface: in the same
 * process that is the Stub itself, and otherwise a Proxy. The Proxy writes the interface token and
 * arguments into a Parcel, sends them with a numbered transact code and reads the reply. On the
 * service side, Stub.onTransact checks the token, maps the same codes back to the abstract methods
 * a subclass implements, and writes the results. Both sides rely on ParcelUtils to write nullable
 * Bundles behind a presence flag, so write and read order must match exactly.
 */
package pelvovio;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface PelvoVioService extends IInterface {
    /**
     * Replacing '$' with '.' yields android.support.customtabs.trusted.IPelvoVioActivityService.
     * Proxy and stub must use the same string, or enforceInterface rejects the call.
     */
    String DESCRIPTOR = "android$support$customtabs$trusted$IPelvoVioActivityService".replace('$', '.');

    int getVersion() throws RemoteException;

    Bundle runCommand(Bundle bundle) throws RemoteException;

    void sendNotification(Bundle bundle) throws RemoteException;

    Bundle registerCallback(String name, Bundle bundle, IBinder binder) throws RemoteException;

    Bundle getStatus() throws RemoteException;

    Bundle query(Bundle bundle) throws RemoteException;

    Bundle getSessionState() throws RemoteException;

    abstract class ParcelUtils {
        /** Reads a nullable parcelable written with a presence flag. */
        private static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            // A nonzero flag means a body follows. This must mirror writeParcelable, or the
            // parcel's read position shifts and later fields are read wrongly.
            if (parcel.readInt() != 0)
                return creator.createFromParcel(parcel);
            return null;
        }

        /** Writes a nullable parcelable preceded by a presence flag. */
        private static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            if (parcelable != null) {
                // Flag 1 is written before the body, while flag 0 alone stands for null, so a null
                // Bundle survives the round trip as null.
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    abstract class Stub extends Binder implements PelvoVioService {
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on its binder
            // returns it, which lets asInterface skip marshalling in-process.
            attachInterface(this, PelvoVioService.DESCRIPTOR);
        }

        public static PelvoVioService asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(PelvoVioService.DESCRIPTOR);
            // The instanceof check also rejects a null result, and a foreign local interface falls
            // through to a Proxy.
            if (iInterface != null && iInterface instanceof PelvoVioService)
                return (PelvoVioService) iInterface;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = PelvoVioService.DESCRIPTOR;
            // Only codes in the user call range, FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION,
            // carry an interface token. System codes such as the descriptor query do not, so
            // checking them would fail.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION)
                data.enforceInterface(descriptor);
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            Bundle result;
            // Case order does not matter: a Java switch jumps to the matching label, and codes 1,
            // 8 and any other unlisted value go to the default.
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                case 9:
                    // Arguments are read in the order Proxy.registerCallback writes them: name,
                    // flagged Bundle, then binder.
                    result = registerCallback(data.readString(), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR), data.readStrongBinder());
                    // writeNoException must come before the result, because the proxy calls
                    // readException first.
                    reply.writeNoException();
                    // The flag marks the Bundle as a return value.
                    ParcelUtils.writeParcelable(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 7:
                    result = getStatus();
                    reply.writeNoException();
                    ParcelUtils.writeParcelable(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 6:
                    result = runCommand((Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    ParcelUtils.writeParcelable(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 5:
                    result = getSessionState();
                    reply.writeNoException();
                    ParcelUtils.writeParcelable(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 4:
                    int version = getVersion();
                    reply.writeNoException();
                    reply.writeInt(version);
                    return true;
                case 3:
                    sendNotification((Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                case 2:
                    // Code 2 leaves the switch and is handled by the query call below.
                    break;
            }
            result = query((Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
            reply.writeNoException();
            ParcelUtils.writeParcelable(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
        }

        private static class Proxy implements PelvoVioService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public int getVersion() throws RemoteException {
                // Each proxy method obtains a request parcel and a reply parcel and recycles both
                // in finally, even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(PelvoVioService.DESCRIPTOR);
                    // Flags 0 make the call wait for the reply, which getVersion needs for its
                    // int.
                    this.remote.transact(4, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply instead of reading
                    // past it.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle runCommand(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(PelvoVioService.DESCRIPTOR);
                    ParcelUtils.writeParcelable(data, bundle, 0);
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    return (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendNotification(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(PelvoVioService.DESCRIPTOR);
                    ParcelUtils.writeParcelable(data, bundle, 0);
                    // Even with no return value, the call waits and checks for a remote exception.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this, so passing the proxy on hands over the real
                // connection.
                return this.remote;
            }

            @Override
            public Bundle registerCallback(String name, Bundle bundle, IBinder binder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(PelvoVioService.DESCRIPTOR);
                    data.writeString(name);
                    ParcelUtils.writeParcelable(data, bundle, 0);
                    data.writeStrongBinder(binder);
                    this.remote.transact(9, data, reply, 0);
                    reply.readException();
                    return (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(PelvoVioService.DESCRIPTOR);
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    return (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle query(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(PelvoVioService.DESCRIPTOR);
                    ParcelUtils.writeParcelable(data, bundle, 0);
                    // Code 2 must match the case 2 branch in onTransact; changing a code on one
                    // side only routes the call to another method.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getSessionState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(PelvoVioService.DESCRIPTOR);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    return (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
