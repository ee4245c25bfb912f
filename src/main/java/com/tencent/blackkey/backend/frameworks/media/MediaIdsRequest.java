/*
 * Wraps an array of media ids so it can be passed through a Parcel, written as a single int array
 * and read back by the CREATOR.
 */
package com.tencent.blackkey.backend.frameworks.media;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MediaIdsRequest implements Parcelable {
    private final int[] ids;

    public MediaIdsRequest(int[] ids) {
        // A null array is rejected, but an empty array is accepted.
        Intrinsics.checkParameterIsNotNull(ids, "id");
        this.ids = ids;
    }

    /**
     * Returns the stored array itself, so changes made by a caller are seen by this request.
     */
    public final int[] getIds() {
        return this.ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeIntArray(this.ids);
    }

    public static final Creator CREATOR = new MediaIdsRequestCreator();

    public static final class MediaIdsRequestCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // createIntArray reads the length and the elements that writeIntArray wrote, giving a
            // new array.
            return new MediaIdsRequest(parcel.createIntArray());
        }

        @Override
        public Object[] newArray(int size) {
            return new MediaIdsRequest[size];
        }
    }
}
