package d.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface under the descriptor "android.support.customtabs.ICustomTabsService". The proxy
 * writes this token, so the receiving side's interface check must expect the same string.
 */
public interface b extends IInterface {

    public static abstract class a extends Binder implements b {
        public static final int a;

        static {
            a = 0;
        }

        // Client-side proxy that marshals calls to the remote binder.
        public static class a_2 implements b {
            public IBinder a;

            /**
             * Transaction code 2. A nonzero reply int means true.
             */
            @Override
            public boolean l6(long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean status = false;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(value);
                    a.transact(2, data, reply, 0);
                    reply.readException();
                    status = (reply.readInt() != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return status;
            }

            public a_2(IBinder remote) {
                a = remote;
            }

            @Override
            public IBinder asBinder() {
                return a;
            }

            /**
             * Transaction code 3. The callback is cast to d.a.a.a.a_2, so any other implementation
             * of d.a.a.a fails with ClassCastException before anything is sent.
             */
            @Override
            public boolean x2(d.a.a.a callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder((d.a.a.a.a_2) callback);
                    a.transact(3, data, reply, 0);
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

    boolean x2(d.a.a.a callback) throws RemoteException;

    boolean l6(long value) throws RemoteException;
}
