/*
 * Parcelable ip and port pair. The Parcel constructor and writeToParcel use the same order, ip
 * string then port int, and must stay in step; a null Parcel leaves the fields at their defaults
 * or writes nothing. equals compares ip null-safely, plus the port.
 */
package com.tencent.qqmusic.qzdownloader.downloader.common;

import android.os.Parcel;
import android.os.Parcelable;

public class IPInfo implements Parcelable {
    public int port;
    public String ip;

    public IPInfo() {
    }
    
    public IPInfo(String i, int p) {
        this.ip = i;
        this.port = p;
    }

    public IPInfo(Parcel source) {
        if (source == null)
            return;

        this.ip = source.readString();
        this.port = source.readInt();
    }

    public IPInfo clone() {
        return new IPInfo(ip, port);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (null == other || !(other instanceof IPInfo)) {
            return false;
        }
        IPInfo rhs = (IPInfo) other;
        return equalWith(rhs.ip, ip) && (rhs.port == port);
    }

    public boolean equalWith(String s1, String s2) {
        return (s1 != null) ? s1.equals(s2) : (s2 == null);
    }

    public String toString() {
        return new String(ip + ":" + port);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null)
            return;

        dest.writeString(this.ip);
        dest.writeInt(this.port);
    }

    public static final Parcelable.Creator<IPInfo> CREATOR = new Creator<IPInfo>() {

        @Override
        public IPInfo createFromParcel(Parcel source) {
            return new IPInfo(source);
        }

        @Override
        public IPInfo[] newArray(int size) {
            return new IPInfo[size];
        }
    };
}
