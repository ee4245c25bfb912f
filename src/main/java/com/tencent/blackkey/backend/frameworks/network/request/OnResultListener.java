/*
 * Binder interface for delivering a CommonResponse result across processes, in the shape of an
 * AIDL-generated interface. Stub is the receiving side: it unmarshals onResult transactions and
 * calls its own onResult, while Proxy is the sending side and turns onResult calls into one-way
 * transactions; asInterface chooses between them. Both sides must agree on DESCRIPTOR, the
 * transaction code and the 1/0 null flag that precedes the response.
 */
package com.tencent.blackkey.backend.frameworks.network.request;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 结果回调
 */
public interface OnResultListener extends IInterface {

    public static abstract class Stub extends Binder implements OnResultListener {
        private static final String DESCRIPTOR = "com.tencent.blackkey.backend.frameworks.network.request.OnResultListener";
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this
            // object directly in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static OnResultListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A local Stub is used as is; a remote binder is wrapped in a Proxy that marshals
                // calls.
                return (OnResultListener) ((iin != null && iin instanceof OnResultListener) ? iin : new Stub.Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    CommonResponse _arg0;
                    // The leading int is the null flag written by Proxy; 0 delivers a null
                    // response.
                    if (0 != data.readInt()) {
                        _arg0 = CommonResponse.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onResult(_arg0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements OnResultListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onResult(CommonResponse stCommonRsp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null != stCommonRsp) {
                        _data.writeInt(1);
                        stCommonRsp.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // FLAG_ONEWAY with no reply parcel means the call returns without waiting and
                    // nothing comes back from the receiver.
                    mRemote.transact(TRANSACTION_onResult, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the parcel returns to the pool even if transact
                    // throws.
                    _data.recycle();
                }
            }
        }
    }

    void onResult(CommonResponse stCommonRsp) throws RemoteException;
}
