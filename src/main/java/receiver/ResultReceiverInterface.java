/*
 * Defines the binder contract behind ResultReceiver. The contract consists of a descriptor, a Stub
 * that registers itself under that descriptor and handles the first call code, and a Proxy that
 * only wraps a remote binder. Stub.onTransact checks the interface token on call codes and answers
 * descriptor queries. It delivers a result code and an optional Bundle to the owning receiver.
 */
package receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface for the result receiver.
 */
public interface ResultReceiverInterface extends IInterface {
    /**
     * Every $ becomes a dot; enforceInterface and queryLocalInterface match only when both sides
     * use this exact name.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    abstract class Stub extends Binder implements ResultReceiverInterface {
        public static final int FIRST_CODE = 0;

        public static final class Proxy implements ResultReceiverInterface {

            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            final String descriptor = DESCRIPTOR;
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
            case FIRST_CALL_TRANSACTION: {
                // The cast below requires every Stub instance to be a
                // ResultReceiver.LocalReceiver.
                final int _arg0 = data.readInt();
                // A nonzero flag means a Bundle follows; zero means the result data was null.
                final Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                ((ResultReceiver.LocalReceiver) this).owner().onReceiveResult(_arg0, _arg1);
                return true;
            }
            default: {
                // Any other code gets Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
            }
        }
    }
}
