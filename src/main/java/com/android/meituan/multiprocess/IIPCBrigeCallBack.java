/*
 * Binder interface that delivers a result, an int error code plus an optional Bundle, back to the
 * caller of IIPCBrige.callWithCallback. asInterface returns the local object or a Proxy. Proxy
 * writes the code, a 1/0 presence flag and the Bundle, and Stub.onTransact reads them in that
 * order before calling onResult. Unlike the one-way request, onResult is a normal two-way
 * transaction, so the sender blocks until the receiver has run it.
 */
package com.android.meituan.multiprocess;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IIPCBrigeCallBack extends IInterface {

    class Default implements IIPCBrigeCallBack {

        @Override
        public void onResult(int errorCode, Bundle arg) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    void onResult(int errorCode, Bundle arg) throws RemoteException;

    abstract class Stub extends Binder implements IIPCBrigeCallBack {
        private static final String DESCRIPTOR = "com.android.meituan.multiprocess.IIPCBrigeCallBack";
        static final int TRANSACTION_onResult = 1;

        private static class Proxy implements IIPCBrigeCallBack {
            /**
             * Fallback used when transact returns false. It is set once through
             * Stub.setDefaultImpl and is shared by every Proxy of this interface.
             */
            public static IIPCBrigeCallBack sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void onResult(int errorCode, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(errorCode);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The reply is checked when transact succeeded or when no fallback is set, and
                    // readException rethrows an exception the receiver reported. Otherwise the
                    // same code and Bundle go to the fallback.
                    if (this.remote.transact(Stub.TRANSACTION_onResult, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onResult(errorCode, bundle);
                    }
                } finally {
                    // Both pooled parcels are recycled in finally, including when transact or
                    // readException throws.
                    reply.recycle();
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

        public static IIPCBrigeCallBack asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IIPCBrigeCallBack)) {
                return new Proxy(iBinder);
            }
            return (IIPCBrigeCallBack) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onResult) {
                data.enforceInterface(DESCRIPTOR);
                // The error code is read before the presence flag, matching the order Proxy writes
                // them. Swapping the reads would shift every later value in the parcel.
                onResult(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                // Writing no exception lets the Proxy's readException return normally.
                reply.writeNoException();
                return true;
            }
            if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        public static boolean setDefaultImpl(IIPCBrigeCallBack impl) {
            // Only the first non-null impl is stored. Later calls return false and keep the
            // earlier fallback.
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        public static IIPCBrigeCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
