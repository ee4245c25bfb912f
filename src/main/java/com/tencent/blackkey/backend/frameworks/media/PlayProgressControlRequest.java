package com.tencent.blackkey.backend.frameworks.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Seeks the playing media to a position, in milliseconds; relative positions count from the
 * current one.
 */
public final class PlayProgressControlRequest implements Parcelable {
    private final int position;
    private final boolean relative;

    public PlayProgressControlRequest(int position, boolean relative) {
        this.position = position;
        this.relative = relative;
    }

    public final int getPosition() {
        return this.position;
    }

    public final boolean getRelative() {
        return this.relative;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.position);
        parcel.writeInt(this.relative ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PlayProgressControlRequest> CREATOR = new Parcelable.Creator<PlayProgressControlRequest>() {
        @Override
        public PlayProgressControlRequest createFromParcel(Parcel in) {
            return new PlayProgressControlRequest(in.readInt(), in.readInt() == 1);
        }

        @Override
        public PlayProgressControlRequest[] newArray(int size) {
            return new PlayProgressControlRequest[size];
        }
    };
}
