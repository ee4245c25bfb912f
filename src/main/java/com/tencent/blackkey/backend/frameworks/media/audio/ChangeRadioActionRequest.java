package com.tencent.blackkey.backend.frameworks.media.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.blackkey.backend.frameworks.media.audio.usecase.RadioAction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\t\u0010\u000b\u001a\u00020\fH\u00d6\u0001J\u0019\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\fH\u00d6\u0001R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u0012", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/ChangeRadioActionRequest;", "Landroid/os/Parcelable;", "radioId", "", "action", "Lcom/tencent/blackkey/backend/frameworks/media/audio/usecase/RadioAction;", "(JLcom/tencent/blackkey/backend/frameworks/media/audio/usecase/RadioAction;)V", "getAction", "()Lcom/tencent/blackkey/backend/frameworks/media/audio/usecase/RadioAction;", "getRadioId", "()J", "describeContents", "", "writeToParcel", "", "parcel", "Landroid/os/Parcel;", "flags", "media-service_release"})
public final class ChangeRadioActionRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final RadioAction action;
    private final long radioId;

    @Metadata(mv = {1, 1, 16})
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new ChangeRadioActionRequest(in.readLong(), RadioAction.valueOf(in.readString()));
        }

        @Override
        public final Object[] newArray(int size) {
            return new ChangeRadioActionRequest[size];
        }
    }

    public ChangeRadioActionRequest(long radioId, RadioAction action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.radioId = radioId;
        this.action = action;
    }

    public final long getRadioId() {
        return this.radioId;
    }

    public final RadioAction getAction() {
        return this.action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(this.radioId);
        parcel.writeString(this.action.name());
    }
}
