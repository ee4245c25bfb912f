/*
 * Holds synchronisation state: a sequence number, cookie and ticket bytes, a version and a flag,
 * passed between components as a Parcel. writeToParcel and readFromParcel use the same order:
 * sequence, cookie, ticket, reserved bytes, version, flag. Byte arrays go through the paired
 * CloseUtil read and write helpers.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.base.util.CloseUtil;

public final class SyncState implements Parcelable
{
	/**
	 * Builds an empty SyncState and fills it with readFromParcel; newArray only allocates the
	 * array.
	 */
	public static final Parcelable.Creator<SyncState> CREATOR = new Parcelable.Creator()
	{
		@Override
		public SyncState createFromParcel(Parcel source)
		{
			return newInstanceFromParcel(source);
		}

		@Override
		public SyncState[] newArray(int size)
		{
			return newArrayOf(size);
		}

		public SyncState newInstanceFromParcel(Parcel parcel)
		{
			SyncState data = new SyncState();
			data.readFromParcel(parcel);
			return data;
		}

		public SyncState[] newArrayOf(int size)
		{
			return new SyncState[size];
		}
	};

	private long sequence;
	private byte[] cookie;
	private byte[] ticket;
	private int flag;
	private int version;

	/**
	 * The reserved slot is still read here so that version and flag, which follow it, line up with
	 * what was written.
	 */
	public void readFromParcel(Parcel parcel)
	{
		setSequence(parcel.readLong());
		setCookie(CloseUtil.readByteArray(parcel));
		setTicket(CloseUtil.readByteArray(parcel));
		setReserved(CloseUtil.readByteArray(parcel));
		setVersion(parcel.readInt());
		setFlag(parcel.readInt());
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		parcel.writeLong(getSequence());
		CloseUtil.writeByteArray(parcel, getCookie());
		CloseUtil.writeByteArray(parcel, getTicket());
		CloseUtil.writeByteArray(parcel, getReserved());
		parcel.writeInt(getVersion());
		parcel.writeInt(getFlag());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public long getSequence()
	{
		return sequence;
	}

	public void setSequence(long sequence)
	{
		this.sequence = sequence;
	}

	public byte[] getCookie()
	{
		return cookie;
	}

	public void setCookie(byte[] cookie)
	{
		this.cookie = cookie;
	}

	public byte[] getTicket()
	{
		return ticket;
	}

	public void setTicket(byte[] ticket)
	{
		this.ticket = ticket;
	}

	/**
	 * Ignores its argument. Together with getReserved always returning null, this means the
	 * reserved slot is written from null and any value read back is dropped.
	 */
	public void setReserved(byte[] bytes)
	{
	}

	public byte[] getReserved()
	{
		return null;
	}

	public int getVersion()
	{
		return version;
	}

	public void setVersion(int version)
	{
		this.version = version;
	}

	public int getFlag()
	{
		return flag;
	}

	public void setFlag(int flag)
	{
		this.flag = flag;
	}
}
