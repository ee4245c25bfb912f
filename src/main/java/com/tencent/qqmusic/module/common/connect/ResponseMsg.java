/*
 * Carries a response's id, raw bytes, optional Bundle and error text across processes as a
 * Parcelable. Two responses are equal when their ids match, and hashCode is derived from the id
 * alone so that it agrees with equals.
 */
package com.tencent.qqmusic.module.common.connect;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ResponseMsg implements Parcelable {

    public byte[] data;

    private Bundle extra;

    /**
     * Never null: it starts as "", and setErrorText turns null into "".
     */
    private String errorText = "";

    private int mId;

    public ResponseMsg() {

    }

    public ResponseMsg(Parcel in) {
        readFromParcel(in);
    }

    public int getId() {
        return mId;
    }

    public static final Creator<ResponseMsg> CREATOR = new Creator<ResponseMsg>() {

        @Override
        public ResponseMsg[] newArray(int size) {
            return new ResponseMsg[size];
        }

        @Override
        public ResponseMsg createFromParcel(Parcel source) {
            return new ResponseMsg(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        // The length is written before writeByteArray because the reader needs it to allocate an
        // array of that size. An empty array is sent as length 0 and comes back as null data.
        if (data != null && data.length > 0) {
            dest.writeInt(data.length);
            dest.writeByteArray(data);
        } else {
            dest.writeInt(0);
        }
        if (extra != null) {
            // Unlike RequestMsg, this marker uses 1 for a present Bundle and 0 for none.
            dest.writeInt(1);
            dest.writeBundle(extra);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(errorText);
    }

    public void readFromParcel(Parcel in) {
        mId = in.readInt();
        try {
            int len = in.readInt();
            if (len > 0) {
                data = new byte[len];
                in.readByteArray(data);
            }
        } catch (Exception e) {
        }
        try {
            if (in.readInt() == 1) {
                extra = in.readBundle();
            }
        } catch (Exception e) {
        }
        setErrorText(in.readString());
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ResponseMsg))
            return false;
        return mId == ((ResponseMsg) obj).getId();
    }

    public int hashCode() {
        return 291 + mId;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText == null ? "" : errorText;
    }

    public String toString() {
        // data is decoded with the platform default charset.
        return "ResponseMsg{data=" + (data != null ? new String(data) : "") + ", mExtra=" + extra + ", mId=" + mId + ", mErrorText='" + errorText + '\'' + '}';
    }

}
