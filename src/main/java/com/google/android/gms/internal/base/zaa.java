/*
 * A Binder that attaches itself as the local interface for the given descriptor and sends incoming
 * transactions to G0, which subclasses override. By default G0 handles nothing and returns false.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa extends Binder implements IInterface {
    public zaa(String str) {
        attachInterface(this, str);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean G0(int i, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        boolean handled;
        // Codes above the user transaction range go to the default Binder handling.
        if (i > IBinder.LAST_CALL_TRANSACTION) {
            handled = super.onTransact(i, parcel, parcel2, flags);
        } else {
            // Throws SecurityException when the caller's interface token differs from this
            // binder's descriptor, so G0 only receives calls that carry a matching token.
            parcel.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        // For codes above the user range, G0 runs only if the default handling returned false.
        return handled || G0(i, parcel, parcel2, flags);
    }
}
