/*
 * Binder interface for calls named by a string across processes. The synchronous form returns a
 * Bundle, and the one-way form sends its result back through an IIPCBrigeCallBack.
 * Stub.asInterface picks the local implementation or a Proxy. Proxy parcels the Bundle behind a
 * 1/0 presence flag and then the method name, and Stub.onTransact reads them back in the same
 * order before calling the implementation. When transact returns false and a fallback was set with
 * setDefaultImpl, Proxy forwards the call to that fallback instead.
 */
package com.android.meituan.multiprocess;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IIPCBrige extends IInterface {

    /**
     * No-op implementation: call returns null, callWithCallback does nothing and asBinder returns
     * null.
     */
    class Default implements IIPCBrige {

        @Override
        public Bundle call(Bundle arg, String method) throws RemoteException {
            return null;
        }

        @Override
        public void callWithCallback(Bundle arg, String method, IIPCBrigeCallBack callback) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    Bundle call(Bundle arg, String method) throws RemoteException;

    void callWithCallback(Bundle arg, String method, IIPCBrigeCallBack callback) throws RemoteException;

    abstract class Stub extends Binder implements IIPCBrige {
        private static final String DESCRIPTOR = "com.android.meituan.multiprocess.IIPCBrige";
        static final int TRANSACTION_call = 1;
        static final int TRANSACTION_callWithCallback = 2;

        private static class Proxy implements IIPCBrige {
            /**
             * Process-wide fallback shared by every Proxy of this interface. It stays null until
             * Stub.setDefaultImpl sets it, and it can be set at most once.
             */
            public static IIPCBrige sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public Bundle call(Bundle arg, String method) throws RemoteException {
                Bundle bundle = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (arg != null) {
                        data.writeInt(1);
                        arg.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(method);
                    // The reply is parsed when transact succeeded or when no fallback exists, and
                    // readException rethrows any exception the remote side wrote into it. Only the
                    // case where transact returns false and a fallback is set reaches the fallback
                    // call.
                    if (this.remote.transact(Stub.TRANSACTION_call, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The reply layout mirrors onTransact: an exception header, then either 1
                        // and the Bundle, or 0 for a null result.
                        if (reply.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(reply);
                        }
                        return bundle;
                    }
                    return Stub.getDefaultImpl().call(arg, method);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void callWithCallback(Bundle arg, String method, IIPCBrigeCallBack callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (arg != null) {
                        data.writeInt(1);
                        arg.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(method);
                    // The callback travels as its binder. onTransact turns it back into an
                    // IIPCBrigeCallBack with asInterface, or into null when none was sent.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // FLAG_ONEWAY makes this one-way, so it returns without waiting. Any result reaches
                    // the caller only through the callback.
                    if (!this.remote.transact(Stub.TRANSACTION_callWithCallback, data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().callWithCallback(arg, method, callback);
                    }
                } finally {
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIPCBrige asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IIPCBrige)) {
                return new Proxy(iBinder);
            }
            return (IIPCBrige) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_call) {
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the presence flag and the Bundle are
                // read before the method string, matching the order Proxy wrote them.
                Bundle result = call(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, data.readString());
                reply.writeNoException();
                if (result != null) {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE marks the result Bundle as a return value
                    // while it is written.
                    result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            } else if (code == TRANSACTION_callWithCallback) {
                data.enforceInterface(DESCRIPTOR);
                Bundle arg = null;
                if (data.readInt() != 0) {
                    arg = Bundle.CREATOR.createFromParcel(data);
                }
                // Proxy's one-way call passes no reply parcel, so nothing is written back here.
                // Any result goes through the callback.
                callWithCallback(arg, data.readString(), com.android.meituan.multiprocess.IIPCBrigeCallBack.Stub.asInterface(data.readStrongBinder()));
                return true;
            } else if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static boolean setDefaultImpl(IIPCBrige impl) {
            // The first non-null impl wins. A later call, or a call with null, leaves the fallback
            // unchanged and returns false.
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        public static IIPCBrige getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
