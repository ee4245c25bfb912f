package com.tencent.blackkey.backend.frameworks.media;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0016\n\u0002\b\u0004\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0007\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\t\u0010\u0007\u001a\u00020\bH\u00d6\u0001J\u0019\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\bH\u00d6\u0001R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000e", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/DeletePlayMediaRequest;", "Landroid/os/Parcelable;", "id", "", "([J)V", "getId", "()[J", "describeContents", "", "writeToParcel", "", "parcel", "Landroid/os/Parcel;", "flags", "media_release"})
public final class DeletePlayMediaRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final long[] id;

    @Metadata(mv = {1, 1, 16})
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new DeletePlayMediaRequest(in.createLongArray());
        }

        @Override
        public final Object[] newArray(int size) {
            return new DeletePlayMediaRequest[size];
        }
    }

    public DeletePlayMediaRequest(long[] id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
    }

    public final long[] getId() {
        return this.id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLongArray(this.id);
    }
}
