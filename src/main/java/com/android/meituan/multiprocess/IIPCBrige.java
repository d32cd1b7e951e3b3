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
     * A no-op fallback: call returns null, callWithCallback does nothing and there is no binder.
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
             * Static, so one fallback is shared by every Proxy of this interface.
             */
            public static IIPCBrige sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public Bundle call(Bundle arg, String method) throws RemoteException {
                Bundle bundle = null;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (arg != null) {
                        parcel.writeInt(1);
                        arg.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeString(method);
                    // A false transact and a registered default route the call to that default
                    // instead. Otherwise readException rethrows any exception the remote side
                    // wrote, before the result is read.
                    if (this.remote.transact(Stub.TRANSACTION_call, parcel, parcel2, 0) || Stub.getDefaultImpl() == null) {
                        parcel2.readException();
                        // A 0 marker means the remote returned null, so this method returns null.
                        if (parcel2.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(parcel2);
                        }
                        return bundle;
                    }
                    bundle = Stub.getDefaultImpl().call(arg, method);
                    return bundle;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void callWithCallback(Bundle arg, String method, IIPCBrigeCallBack callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (arg != null) {
                        parcel.writeInt(1);
                        arg.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeString(method);
                    // A null callback travels as a null binder, and asInterface on the receiving
                    // side turns it back into null.
                    parcel.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // FLAG_ONEWAY makes this one-way, so it returns without waiting. Any result reaches
                    // the caller only through the callback.
                    if (!this.remote.transact(Stub.TRANSACTION_callWithCallback, parcel, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().callWithCallback(arg, method, callback);
                    }
                } finally {
                    parcel.recycle();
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
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i == TRANSACTION_call) {
                parcel.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the Bundle marker is read before the
                // method string. This matches the proxy's write order.
                Bundle call = call(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null, parcel.readString());
                parcel2.writeNoException();
                if (call != null) {
                    parcel2.writeInt(1);
                    call.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    parcel2.writeInt(0);
                }
                return true;
            } else if (i == TRANSACTION_callWithCallback) {
                parcel.enforceInterface(DESCRIPTOR);
                Bundle bundle2 = null;
                if (parcel.readInt() != 0) {
                    bundle2 = Bundle.CREATOR.createFromParcel(parcel);
                }
                // No writeNoException here because the one-way caller reads no reply.
                callWithCallback(bundle2, parcel.readString(), com.android.meituan.multiprocess.IIPCBrigeCallBack.Stub.asInterface(parcel.readStrongBinder()));
                return true;
            } else if (i != INTERFACE_TRANSACTION) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * The default can be set only once. A null or a second value is refused and false is
         * returned.
         */
        public static boolean setDefaultImpl(IIPCBrige iIPCBrige) {
            if (Proxy.sDefaultImpl != null || iIPCBrige == null) {
                return false;
            }
            Proxy.sDefaultImpl = iIPCBrige;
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
