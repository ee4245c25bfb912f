/*
 * Parcelable holder for a ticket's byte-array fields and an int version, so a ticket can be passed
 * between Android components or processes. writeToParcel emits fields in a fixed order, and
 * readFromParcel, invoked by CREATOR on a fresh instance, consumes them in that same order.
 * IoUtils helpers encode the byte arrays on both sides.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.base.util.IoUtils;

public final class A2Ticket implements Parcelable {

	private byte[] ticketSig;
	private byte[] ticketKey;
	private byte[] ticketIv;
	private byte[] ticketNonce;
	private byte[] ticketExtra;
	private byte[] ticketTag;
	private byte[] ticketMeta;
	private int version;

	public A2Ticket() {
	}

	/**
	 * Must read in exactly the order writeToParcel writes: sig, key, nonce, extra, tag, meta, then
	 * version. Parcel data is positional, so reordering either method misaligns every later field.
	 */
	public void readFromParcel(Parcel in) {
		setTicketSig(IoUtils.readBytes(in));
		setTicketKey(IoUtils.readBytes(in));
		setTicketNonce(IoUtils.readBytes(in));
		setTicketExtra(IoUtils.readBytes(in));
		setTicketTag(IoUtils.readBytes(in));
		setTicketMeta(IoUtils.readBytes(in));
		setVersion(in.readInt());
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		IoUtils.writeBytes(dest, getTicketSig());
		IoUtils.writeBytes(dest, getTicketKey());
		IoUtils.writeBytes(dest, getTicketNonce());
		IoUtils.writeBytes(dest, getTicketExtra());
		IoUtils.writeBytes(dest, getTicketTag());
		IoUtils.writeBytes(dest, getTicketMeta());
		dest.writeInt(version);
	}

	/**
	 * createFromParcel starts from the empty constructor and fills fields through readFromParcel,
	 * so the read order is defined in one place only.
	 */
	public static final Parcelable.Creator<A2Ticket> CREATOR = new Parcelable.Creator<A2Ticket>() {

		@Override
		public A2Ticket createFromParcel(Parcel in) {
			A2Ticket data = new A2Ticket();
			data.readFromParcel(in);
			return data;
		}

		@Override
		public A2Ticket[] newArray(int size) {
			return new A2Ticket[size];
		}

	};

	public byte[] getTicketSig() {
		return ticketSig;
	}

	public void setTicketSig(byte[] ticketSig) {
		this.ticketSig = ticketSig;
	}

	public void setTicketIv(byte[] ticketIv) {
		this.ticketIv = ticketIv;
	}

	public byte[] getTicketKey() {
		return ticketKey;
	}

	public void setTicketKey(byte[] ticketKey) {
		this.ticketKey = ticketKey;
	}

	public byte[] getTicketNonce() {
		return ticketNonce;
	}

	public void setTicketNonce(byte[] ticketNonce) {
		this.ticketNonce = ticketNonce;
	}

	public byte[] getTicketExtra() {
		return ticketExtra;
	}

	public void setTicketExtra(byte[] ticketExtra) {
		this.ticketExtra = ticketExtra;
	}

	public byte[] getTicketTag() {
		return ticketTag;
	}

	public void setTicketTag(byte[] ticketTag) {
		this.ticketTag = ticketTag;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public byte[] getTicketMeta() {
		return ticketMeta;
	}

	public void setTicketMeta(byte[] ticketMeta) {
		this.ticketMeta = ticketMeta;
	}
}
