package com.tencent.blackkey.backend.frameworks.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer of the play manager to a media request: the ids of the play list's media after it
 * ran (empty when the request does not touch the list).
 */
public final class MediaPlayResponse implements Parcelable {
    private final long[] mediaIds;

    public MediaPlayResponse(long[] mediaIds) {
        this.mediaIds = mediaIds;
    }

    public final long[] getMediaIds() {
        return this.mediaIds;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLongArray(this.mediaIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MediaPlayResponse> CREATOR = new Parcelable.Creator<MediaPlayResponse>() {
        @Override
        public MediaPlayResponse createFromParcel(Parcel in) {
            return new MediaPlayResponse(in.createLongArray());
        }

        @Override
        public MediaPlayResponse[] newArray(int size) {
            return new MediaPlayResponse[size];
        }
    };
}
