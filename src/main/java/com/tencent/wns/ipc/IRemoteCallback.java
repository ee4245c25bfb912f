/*
 * Binder interface with a single call, onRemoteCallback(Bundle), in the usual AIDL stub and proxy
 * shape. A caller in another process gets a Proxy from asInterface. The Proxy writes the interface
 * token, a presence flag and the bundle into a parcel and transacts code 1. On the receiving side,
 * Stub.onTransact checks the token, rebuilds the bundle and calls the implementation. In the same
 * process, asInterface returns the Stub object itself, so calls skip parceling.
 */
package com.tencent.wns.ipc;

public interface IRemoteCallback extends android.os.IInterface
{
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements IRemoteCallback
	{
		private static final java.lang.String DESCRIPTOR = "com.tencent.wns.ipc.IRemoteCallback";
		/** Construct the stub and attach it to the interface. */
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}
		/**
		 * Cast an IBinder object into an IRemoteCallback interface, generating a proxy if
		 * needed.
		 */
		public static IRemoteCallback asInterface(android.os.IBinder obj)
		{
			if ((obj == null))
			{
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IRemoteCallback)))
			{
				return ((IRemoteCallback)iin);
			}
			return new Proxy(obj);
		}
		@Override public android.os.IBinder asBinder()
		{
			return this;
		}
		@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code)
			{
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_onRemoteCallback:
				{
					data.enforceInterface(DESCRIPTOR);
					android.os.Bundle _arg0;
					// Mirrors the proxy's presence flag: 0 means the caller passed null.
					if ((0 != data.readInt()))
					{
						_arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					this.onRemoteCallback(_arg0);
					// Lets the proxy's readException return normally after the call.
					reply.writeNoException();
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}

		static final int TRANSACTION_onRemoteCallback = 1;

		/** IPC interface proxy class. */
		private static class Proxy implements IRemoteCallback
		{
			private android.os.IBinder mRemote;
			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}
			@Override public android.os.IBinder asBinder()
			{
				return mRemote;
			}

			@Override public void onRemoteCallback(android.os.Bundle data) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((data != null))
					{
						_data.writeInt(1);
						data.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					// Flags 0 makes this a blocking call that waits for the reply parcel.
					mRemote.transact(Stub.TRANSACTION_onRemoteCallback, _data, _reply, 0);
					// Rethrows on this side any exception the remote side wrote into the reply.
					_reply.readException();
				}
				finally
				{
					// Runs even when transact throws, so both obtained parcels are always returned
					// to the pool.
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}

	public void onRemoteCallback(android.os.Bundle bundle) throws android.os.RemoteException;

}
