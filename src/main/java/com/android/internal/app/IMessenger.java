/*
 * Binder interface with one one-way method that carries an android.os.Message across processes.
 * Callers get an IMessenger from an IBinder through Stub.asInterface. It returns the local object
 * when the binder lives in this process and otherwise wraps the binder in Proxy. Proxy writes the
 * descriptor token, a presence flag and the message into a Parcel. On the receiving side
 * Stub.onTransact checks the token, rebuilds the message and calls send.
 */
package com.android.internal.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMessenger extends IInterface {

    void send(Message msg) throws RemoteException;

    abstract class Stub extends Binder implements IMessenger {
        private static final String DESCRIPTOR = "com.android.internal.app.IMessenger";
        static final int TRANSACTION_send = 1;

        private static class Proxy implements IMessenger {

            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void send(Message msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A leading 1 or 0 marks whether a message follows. onTransact reads this int
                    // first and passes null to send when it is 0.
                    if (msg != null) {
                        data.writeInt(1);
                        msg.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY makes this a one-way call. There is no reply parcel, so the caller
                    // does not wait and remote exceptions never come back here.
                    this.remote.transact(Stub.TRANSACTION_send, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Parcels come from a pool, so the finally block hands this one back even when
                    // transact throws.
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMessenger asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object registered under this descriptor is used directly, with no parceling.
            // Anything else, including a binder from another process, is wrapped in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IMessenger)) {
                return new Proxy(iBinder);
            }
            return (IMessenger) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_send) {
                data.enforceInterface(DESCRIPTOR);
                send(data.readInt() != 0 ? Message.CREATOR.createFromParcel(data) : null);
                return true;
            }
            // An INTERFACE_TRANSACTION request is answered with the descriptor string, and every
            // other unknown code falls through to Binder's default handling.
            if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
