/*
 * Wraps a remote IBinder b with its descriptor. G0 starts a request parcel that already carries
 * the interface token. c1 sends that parcel under code i, waits for the reply, rethrows any remote
 * exception and recycles both parcels.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab implements IInterface {

    public final IBinder a;

    public final String b;

    public zab(IBinder iBinder, String str) {
        this.a = iBinder;
        this.b = str;
    }

    public final Parcel G0() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.b);
        return obtain;
    }

    @Override
    public IBinder asBinder() {
        return this.a;
    }

    /**
     * The caller's parcel is recycled here, so it must not be used after this call.
     */
    public final void c1(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.a.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }
}
