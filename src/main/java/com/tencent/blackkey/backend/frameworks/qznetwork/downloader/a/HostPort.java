/*
 * Holds a host name and port pair that can be passed as an Android Parcelable. Equality compares
 * both fields, with a null-safe host check, and copy or clone build a new instance with the same
 * two values.
 */
package com.tencent.blackkey.backend.frameworks.qznetwork.downloader.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主机与端口
 */
public class HostPort implements Parcelable {


    /**
     * Both fields stay at null and 0 when built with the no-argument constructor or from a null
     * Parcel.
     */
    public String host;
    public int port;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public HostPort() {
    }

    public HostPort(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public HostPort copy() {
        return new HostPort(host, port);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || !(obj instanceof HostPort)) {
            return false;
        }

        HostPort other = (HostPort) obj;
        boolean result = true;
        result &= stringEquals(other.host, host);
        result &= other.port == port;
        return result;
    }

    /**
     * Two nulls count as equal, and a null never equals a non-null string.
     */
    public boolean stringEquals(String str1, String str2) {
        return str1 != null ? str1.equals(str2) : str2 == null;
    }

    @Override
    public String toString() {
        // Formats as host:port, e.g. "example.com:80"; a null host prints as "null:80".
        return new String(host + ":" + port);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (out == null)
            return;
        // The Parcel constructor must read in this same order: the host string first, then the
        // port int.
        out.writeString(this.host);
        out.writeInt(this.port);
    }

    public HostPort(Parcel in) {
        if (in == null)
            return;
        this.host = in.readString();
        this.port = in.readInt();
    }

    public static final Parcelable.Creator<HostPort> CREATOR = new Parcelable.Creator<HostPort>() {
        public HostPort createFromParcel(Parcel in) {
            return new HostPort(in);
        }

        public HostPort[] newArray(int size) {
            return new HostPort[size];
        }
    };

}
