/*
 * Declares a Binder interface with two boolean calls, plus a client proxy, a_3, that sends them to
 * a remote IBinder. Each proxy call writes the "android.support.customtabs.ICustomTabsService"
 * token and its argument into a pooled Parcel. It then transacts synchronously with a fixed code,
 * rethrows any remote exception through readException, and reads an int reply where nonzero means
 * true.
 */
package b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface b_2 extends IInterface {

    public static abstract class a_2 extends Binder implements b_2 {
        public static final int c;

        static {
            c = 0;
        }

        public static final class a_3 implements b_2 {
            public final IBinder c;

            public a_3(IBinder remote) {
                this.c = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.c;
            }

            @Override
            public boolean b(n.b_2 customTabsCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The finally block returns both parcels to the pool even when transact or
                // readException throws.
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeStrongBinder(customTabsCallback);
                    // Code 3 with flags 0 blocks until the remote side replies.
                    this.c.transact(3, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean c() throws RemoteException {
                boolean flag;
                Parcel dataParcel = Parcel.obtain();
                Parcel replayParcel = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A long 0 is the only argument sent with code 2.
                    dataParcel.writeLong(0);
                    this.c.transact(2, dataParcel, replayParcel, 0);
                    replayParcel.readException();
                    // The result is read inside try so the parcels are recycled before it is
                    // returned.
                    flag = replayParcel.readInt() != 0;
                } finally {
                    replayParcel.recycle();
                    dataParcel.recycle();
                }
                return flag;
            }
        }

        public a_2() {
        }
    }

    boolean b(n.b_2 customTabsCallback) throws RemoteException;

    boolean c() throws RemoteException;
}
