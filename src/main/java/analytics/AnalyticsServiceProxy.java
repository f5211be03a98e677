/*
 * Client stub that sends analytics hit data to a remote service in one synchronous Binder
 * transaction.
 */
package analytics;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public final class AnalyticsServiceProxy implements IInterface {
    public final IBinder binder;

    public AnalyticsServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final void sendHitData(Map map, long j, String str, List list) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        // The interface token comes first, and the fields follow in the order the receiving side
        // reads them.
        obtain.writeInterfaceToken("com.google.android.gms.analytics.internal.IAnalyticsService");
        obtain.writeMap(map);
        obtain.writeLong(j);
        obtain.writeString(str);
        obtain.writeTypedList(list);
        Parcel obtain2 = Parcel.obtain();
        try {
            binder.transact(1, obtain, obtain2, 0);
            // Rethrows any exception the remote side wrote into the reply.
            obtain2.readException();
        } finally {
            // Both parcels return to the pool even when the transaction throws.
            obtain.recycle();
            obtain2.recycle();
        }
    }
}
