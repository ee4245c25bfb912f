/*
 * Parcelable holder for a uin, two keys, a ticket blob, a version and a service flag, so the
 * ticket can pass between Android components. CREATOR builds an empty instance and calls
 * readFromParcel, which reads in writeToParcel's order: uin, sigKey, cookieKey, ticketBlob,
 * version, serviceFlag.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.base.util.IoUtils;

public final class B2Ticket implements Parcelable {
	private long uin;
	private byte[] sigKey;
	private byte[] cookieKey;
	private byte[] ticketBlob;
	private int version;
	private int serviceFlag;
	public B2Ticket() {
	}

	/**
	 * Leaves version and serviceFlag at 0; set them separately where they matter.
	 */
	public B2Ticket(long uin, byte[] sigKey, byte[] cookieKey, byte[] ticketBlob) {
		setUin(uin);
		setSigKey(sigKey);
		setCookieKey(cookieKey);
		setTicketBlob(ticketBlob);
	}

	/**
	 * Parcel data is read positionally, so changing the order here without the same change in
	 * writeToParcel misaligns every later field.
	 */
	public void readFromParcel(Parcel in) {
		setUin(in.readLong());
		setSigKey(IoUtils.readBytes(in));
		setCookieKey(IoUtils.readBytes(in));
		setTicketBlob(IoUtils.readBytes(in));
		setVersion(in.readInt());
		setServiceFlag(in.readInt());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(getUin());
		// Byte arrays go through IoUtils helpers rather than Parcel's own array methods, so reader
		// and writer must both use these helpers to agree on the encoding.
		IoUtils.writeBytes(dest, getSigKey());
		IoUtils.writeBytes(dest, getCookieKey());
		IoUtils.writeBytes(dest, getTicketBlob());
		dest.writeInt(getVersion());
		dest.writeInt(getServiceFlag());
	}

	public static final Parcelable.Creator<B2Ticket> CREATOR = new Parcelable.Creator<B2Ticket>() {
		@Override
		public B2Ticket createFromParcel(Parcel in) {
			B2Ticket data = new B2Ticket();
			data.readFromParcel(in);
			return data;
		}

		@Override
		public B2Ticket[] newArray(int size) {
			return new B2Ticket[size];
		}
	};

	public long getUin() {
		return uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public byte[] getSigKey() {
		return sigKey;
	}

	public void setSigKey(byte[] sigKey) {
		this.sigKey = sigKey;
	}

	public byte[] getCookieKey() {
		return cookieKey;
	}

	public void setCookieKey(byte[] cookieKey) {
		this.cookieKey = cookieKey;
	}

	public byte[] getTicketBlob() {
		return ticketBlob;
	}

	public void setTicketBlob(byte[] ticketBlob) {
		this.ticketBlob = ticketBlob;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getServiceFlag() {
		return serviceFlag;
	}

	public void setServiceFlag(int serviceFlag) {
		this.serviceFlag = serviceFlag;
	}
}
