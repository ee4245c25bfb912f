package com.tencent.blackkey.backend.frameworks.media.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.blackkey.backend.frameworks.media.StartPlayRequest;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0007\u0018\u00002\u00020\u0001:\u0001\u0016B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\t\u0010\u000f\u001a\u00020\u0010H\u00d6\u0001J\u0019\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u0010H\u00d6\u0001R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u0017", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/RadioPlayRequest;", "Landroid/os/Parcelable;", "action", "Lcom/tencent/blackkey/backend/frameworks/media/audio/RadioPlayRequest$Action;", "resumeLastSession", "", "startPlayRequest", "Lcom/tencent/blackkey/backend/frameworks/media/StartPlayRequest;", "(Lcom/tencent/blackkey/backend/frameworks/media/audio/RadioPlayRequest$Action;ZLcom/tencent/blackkey/backend/frameworks/media/StartPlayRequest;)V", "getAction", "()Lcom/tencent/blackkey/backend/frameworks/media/audio/RadioPlayRequest$Action;", "getResumeLastSession", "()Z", "getStartPlayRequest", "()Lcom/tencent/blackkey/backend/frameworks/media/StartPlayRequest;", "describeContents", "", "writeToParcel", "", "parcel", "Landroid/os/Parcel;", "flags", "Action", "media-service_release"})
public final class RadioPlayRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final Action action;
    private final boolean resumeLastSession;
    private final StartPlayRequest startPlayRequest;

    @Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0004\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004\u00a8\u0006\u0005", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/RadioPlayRequest$Action;", "", "(Ljava/lang/String;I)V", "Toggle", "StartNew", "media-service_release"})
    public enum Action {
        Toggle,
        StartNew
    }

    @Metadata(mv = {1, 1, 16})
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new RadioPlayRequest(Action.valueOf(in.readString()), in.readInt() != 0, (StartPlayRequest) in.readParcelable(RadioPlayRequest.class.getClassLoader()));
        }

        @Override
        public final Object[] newArray(int size) {
            return new RadioPlayRequest[size];
        }
    }

    public RadioPlayRequest(Action action, boolean resumeLastSession, StartPlayRequest startPlayRequest) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(startPlayRequest, "startPlayRequest");
        this.action = action;
        this.resumeLastSession = resumeLastSession;
        this.startPlayRequest = startPlayRequest;
    }

    public final Action getAction() {
        return this.action;
    }

    public final boolean getResumeLastSession() {
        return this.resumeLastSession;
    }

    public final StartPlayRequest getStartPlayRequest() {
        return this.startPlayRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.action.name());
        parcel.writeInt(this.resumeLastSession ? 1 : 0);
        parcel.writeParcelable(this.startPlayRequest, flags);
    }
}
