/*
 * Defines a Binder interface with one one-way callback that carries an int across processes. Stub
 * is the receiving side: asInterface returns the local object when the binder belongs to the same
 * process and otherwise wraps it in Proxy. Proxy writes the interface token and the int into a
 * Parcel and sends transaction 1, and Stub.onTransact checks the token, reads the int and calls
 * onLoaded. The write order in Proxy must match the read order in onTransact.
 */
package com.tencent.qqmusicplayerprocess.network;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnLoadVKeyListener extends IInterface {
    public void onLoaded(int arg1) throws RemoteException;

    static abstract class Stub extends Binder implements OnLoadVKeyListener {
        private static final String DESCRIPTOR = "com.tencent.qqmusicplayerprocess.network.OnLoadVKeyListener";
        /**
         * Both Proxy and onTransact use this code, so they must agree on it.
         */
        static final int TRANSACTION_onLoaded = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public static OnLoadVKeyListener asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            }

            IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
            // A local match lets in-process callers skip parceling entirely.
            return localInterface != null && localInterface instanceof OnLoadVKeyListener?(OnLoadVKeyListener)localInterface:new Proxy(obj);
        }

        public boolean onTransact(int code, Parcel data, Parcel parcel, int flags) throws RemoteException {
            switch(code) {
            case TRANSACTION_onLoaded:
                // enforceInterface throws a SecurityException when the token written by the sender
                // is not this descriptor.
                data.enforceInterface(DESCRIPTOR);
                this.onLoaded(data.readInt());
                return true;
            // This code answers a request for the interface descriptor.
            case IBinder.INTERFACE_TRANSACTION:
                parcel.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, parcel, flags);
            }
        }

        private static class Proxy implements OnLoadVKeyListener {
            private IBinder mRemote;

            Proxy(IBinder obj) {
                this.mRemote = obj;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onLoaded(int devId) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    // The token must equal DESCRIPTOR or enforceInterface on the receiving side
                    // rejects the call.
                    data.writeInterfaceToken("com.tencent.qqmusicplayerprocess.network.OnLoadVKeyListener");
                    data.writeInt(devId);
                    // With FLAG_ONEWAY, transact returns without waiting for the receiver, so no
                    // reply Parcel is passed.
                    this.mRemote.transact(TRANSACTION_onLoaded, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The Parcel is recycled in finally, so it is released even when transact
                    // throws.
                    data.recycle();
                }

            }
        }
    }
}
