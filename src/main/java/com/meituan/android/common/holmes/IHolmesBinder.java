/*
 * Defines a binder interface with a single parse(String) call in the usual stub-and-proxy shape. A
 * caller wraps an IBinder with Stub.asInterface and gets the local Stub when it lives in the same
 * process, or otherwise a Proxy. The Proxy writes the interface token and string into a Parcel and
 * calls transact. Stub.onTransact checks the token, reads the string back and passes it to the
 * implementation's parse.
 */
package com.meituan.android.common.holmes;

public interface IHolmesBinder extends android.os.IInterface{
    public static abstract class Stub extends android.os.Binder implements IHolmesBinder {
        private static final String DESCRIPTOR = "com.meituan.android.common.holmes.IHolmesBinder";
        /**
         * Proxy.parse and Stub.onTransact must both use this code, or the call falls through to
         * Binder's default handling.
         */
        static final int TRANSACTION_parse = 1;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.meituan.android.common.holmes.IHolmesBinder interface,
         * generating a proxy if needed.
         */
        public static IHolmesBinder asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder belongs to this process,
            // so that call skips marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IHolmesBinder) {
                return (IHolmesBinder) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_parse: {
                    // enforceInterface throws a SecurityException if the token written by
                    // writeInterfaceToken does not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.parse(_arg0);
                    // The no-exception header is what lets the proxy's readException return
                    // normally.
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IHolmesBinder {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void parse(java.lang.String source) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(source);
                    // Flags 0 make this a blocking call that waits for the reply. readException
                    // then rethrows any exception that the remote side wrote.
                    mRemote.transact(Stub.TRANSACTION_parse, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels are returned to the pool even when transact or readException
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public void parse(java.lang.String source) throws android.os.RemoteException;
}
