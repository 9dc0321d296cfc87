/*
 * Lets a receiver travel through a Parcel as a binder. Writing creates a local stub once and
 * reuses it afterwards. Reading wraps the binder as that same stub when it is in the same process,
 * and as a proxy otherwise. Calls to the local stub reach onReceiveResult.
 */
package receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable that carries a binder through which results are delivered to
 * {@link #onReceiveResult(int, Bundle)}.
 */
@SuppressLint({"BanParcelableUsage"})
public class ResultReceiver implements Parcelable {
    // Null until the receiver is first written to a Parcel; after a read it holds the stub or
    // proxy, or null if the parcel held no binder.
    public ResultReceiverInterface callback;
    public final class LocalReceiver extends ResultReceiverInterface.Stub {
        // Lets the binder stub reach the enclosing receiver.
        ResultReceiver owner() {
            return ResultReceiver.this;
        }
    }

    /**
     * Override to receive results delivered to this object.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The lock means concurrent writes share one stub instead of each making its own.
        synchronized (this) {
            if (callback == null) {
                callback = new ResultReceiver.LocalReceiver();
            }
            out.writeStrongBinder(callback.asBinder());
        }
    }

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    public ResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        ResultReceiverInterface receiver;
        if (binder == null) {
            receiver = null;
        } else {
            // In the same process this lookup returns the original stub, so calls skip the proxy.
            IInterface local = binder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR);
            receiver = local instanceof ResultReceiverInterface
                    ? (ResultReceiverInterface) local
                    : new ResultReceiverInterface.Stub.Proxy(binder);
        }
        callback = receiver;
    }

}
