/*
 * Carries a client session's credential byte arrays and a version number between processes as an
 * Android Parcelable. writeToParcel writes the nine arrays through CloseUtil and then the version
 * int, and readFromParcel reads them back in the same order. CREATOR builds an empty instance and
 * fills it that way. The accessors store and return array references exactly as given.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.tencent.base.util.CloseUtil;

/**
 * 客户端的session数据
 */
public final class SessionData implements Parcelable {

    private byte[] ticket;

    private byte[] a2;

    private byte[] sKey;

    private byte[] a1;

    private byte[] noPicSig;

    private byte[] ksid;

    private byte[] userSig;

    private byte[] psKey;

    private byte[] device;

    private int version;

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read order must match writeToParcel field for field: ticket, a1, noPicSig, ksid,
     * userSig, psKey, device, a2, sKey, then version. A parcel holds no field names, so any
     * mismatch assigns one field's bytes to another.
     */
    public void readFromParcel(Parcel in) {

        setTicket(CloseUtil.readByteArray(in));
        setA1(CloseUtil.readByteArray(in));
        setNoPicSig(CloseUtil.readByteArray(in));
        setKsid(CloseUtil.readByteArray(in));
        setUserSig(CloseUtil.readByteArray(in));
        setPsKey(CloseUtil.readByteArray(in));
        setDevice(CloseUtil.readByteArray(in));
        setA2(CloseUtil.readByteArray(in));
        setSKey(CloseUtil.readByteArray(in));
        setVersion(in.readInt());

    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        // a2 and sKey are written after device, not in declaration order. readFromParcel follows
        // this write order, which is the one that counts.
        CloseUtil.writeByteArray(out, getTicket());
        CloseUtil.writeByteArray(out, getA1());
        CloseUtil.writeByteArray(out, getNoPicSig());
        CloseUtil.writeByteArray(out, getKsid());
        CloseUtil.writeByteArray(out, getUserSig());
        CloseUtil.writeByteArray(out, getPsKey());
        CloseUtil.writeByteArray(out, getDevice());
        CloseUtil.writeByteArray(out, getA2());
        CloseUtil.writeByteArray(out, getSKey());
        out.writeInt(version);
    }

    public static final Parcelable.Creator<SessionData> CREATOR =
            new Parcelable.Creator<SessionData>()
            {
                @Override
                public SessionData createFromParcel(Parcel in) {
                    SessionData data = new SessionData();
                    data.readFromParcel(in);
                    return data;
                }

                @Override
                public SessionData[] newArray(int size) {
                    return new SessionData[size];
                }
            };

    public byte[] getTicket() {
        return ticket;
    }

    /**
     * Each setter keeps the caller's array itself, so later changes to that array show in this
     * object and in its next parcel.
     */
    public void setTicket(byte[] ticket) {
        this.ticket = ticket;
    }

    public byte[] getA2() {
        return a2;
    }

    public void setA2(byte[] a2) {
        this.a2 = a2;
    }

    public byte[] getSKey() {
        return sKey;
    }

    public void setSKey(byte[] skey) {
        this.sKey = skey;
    }

    public byte[] getA1() {
        return a1;
    }

    public void setA1(byte[] a1) {
        this.a1 = a1;
    }

    public byte[] getNoPicSig() {
        return noPicSig;
    }

    public void setNoPicSig(byte[] noPicSig) {
        this.noPicSig = noPicSig;
    }

    public byte[] getKsid() {
        return ksid;
    }

    public void setKsid(byte[] ksid) {
        this.ksid = ksid;
    }

    public byte[] getUserSig() {
        return userSig;
    }

    public void setUserSig(byte[] userSig) {
        this.userSig = userSig;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public byte[] getPsKey() {
        return psKey;
    }

    public void setPsKey(byte[] psKey) {
        this.psKey = psKey;
    }

    public byte[] getDevice() {
        return device;
    }

    public void setDevice(byte[] device) {
        this.device = device;
    }
}
