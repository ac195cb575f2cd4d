/*
 * Declares a binder interface with two calls, warmup and newSession, and a Proxy that sends each
 * call to a remote IBinder. Each proxy call writes the interface token and its argument into a
 * Parcel and sends it under its own transaction code. It then rethrows any remote exception and
 * reads an int reply, where a nonzero value means true.
 */
package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {

    public static abstract class Stub extends Binder implements ICustomTabsService {
        public static final int a;

        static {
            a = 0;
        }

        // Client-side proxy that marshals calls to the remote binder.
        public static class Proxy implements ICustomTabsService {
            public IBinder mRemote;

            /**
             * Transaction code 2; the long is the only argument written after the token.
             */
            @Override
            public boolean warmup(long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean status = false;
                try {
                    // The remote side checks this descriptor before it reads the arguments, so it
                    // must match the string the service registers.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(value);
                    // Flags 0 make this a blocking call that waits for the reply.
                    mRemote.transact(2, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply, before any
                    // result is read.
                    reply.readException();
                    status = (reply.readInt() != 0);
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return status;
            }

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Transaction code 3. The callback is cast to ICustomTabsCallback.Stub, so any other
             * implementation of ICustomTabsCallback fails with ClassCastException before anything
             * is sent.
             */
            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    boolean result;
                    if (reply.readInt() != 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    boolean warmup(long value) throws RemoteException;
}
