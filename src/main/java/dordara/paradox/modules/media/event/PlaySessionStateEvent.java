package dordara.paradox.modules.media.event;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import dordara.paradox.modules.media.session.PlaySessionState;

@Metadata(mv = {1, 1, 16}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 \u00182\u00020\u00012\u00020\u0002:\u0001\u0018B\u000f\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005B'\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u0006\u0010\n\u001a\u00020\t\u0012\b\b\u0002\u0010\u000b\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\fJ\b\u0010\u0013\u001a\u00020\u0014H\u0016J\u0018\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0017\u001a\u00020\u0014H\u0016R\u0011\u0010\n\u001a\u00020\t\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0011\u0010\b\u001a\u00020\t\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u000eR\u0014\u0010\u0006\u001a\u00020\u0007X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0011R\u0014\u0010\u000b\u001a\u00020\u0007X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0011\u00a8\u0006\u0019"}, d2 = {"Lornithopter/paradox/modules/media/event/PlaySessionStateEvent;", "Landroid/os/Parcelable;", "Lornithopter/paradox/modules/media/event/TimedEvent;", "parcel", "Landroid/os/Parcel;", "(Landroid/os/Parcel;)V", "sessionId", "", "old", "Lornithopter/paradox/modules/media/list/PlaySessionState;", "new", "timestamp", "(JLornithopter/paradox/modules/media/list/PlaySessionState;Lornithopter/paradox/modules/media/list/PlaySessionState;J)V", "getNew", "()Lornithopter/paradox/modules/media/list/PlaySessionState;", "getOld", "getSessionId", "()J", "getTimestamp", "describeContents", "", "writeToParcel", "", "flags", "Companion", "paradox_release"})
public final class PlaySessionStateEvent implements Parcelable, TimedEvent {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<PlaySessionStateEvent> CREATOR = (Parcelable.Creator) new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return newEventArray(size);
        }

        public PlaySessionStateEvent fromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new PlaySessionStateEvent(parcel);
        }

        public PlaySessionStateEvent[] newEventArray(int size) {
            return new PlaySessionStateEvent[size];
        }
    };
    private final PlaySessionState old;
    private final PlaySessionState newState;
    private final long sessionId;
    private final long timestamp;

    @Metadata(mv = {1, 1, 16}, d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0016\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006"}, d2 = {"Lornithopter/paradox/modules/media/event/PlaySessionStateEvent$Companion;", "", "()V", "CREATOR", "Landroid/os/Parcelable$Creator;", "Lornithopter/paradox/modules/media/event/PlaySessionStateEvent;", "paradox_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public long getSessionId() {
        return this.sessionId;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    // Bit 8 of the mask means no timestamp was given, so the current time is used.
    public PlaySessionStateEvent(long sessionId, PlaySessionState old, PlaySessionState newState, long timestamp, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(sessionId, old, newState, (mask & 8) != 0 ? System.nanoTime() : timestamp);
    }

    public PlaySessionStateEvent(long sessionId, PlaySessionState old, PlaySessionState newState, long timestamp) {
        Intrinsics.checkParameterIsNotNull(old, "old");
        Intrinsics.checkParameterIsNotNull(newState, "new");
        this.sessionId = sessionId;
        this.old = old;
        this.newState = newState;
        this.timestamp = timestamp;
    }

    public PlaySessionStateEvent(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        long readLong = parcel.readLong();
        String readString = parcel.readString();
        if (readString == null) {
            Intrinsics.throwNpe();
        }
        PlaySessionState valueOf = PlaySessionState.valueOf(readString);
        String readString2 = parcel.readString();
        if (readString2 == null) {
            Intrinsics.throwNpe();
        }
        this.sessionId = readLong;
        this.old = valueOf;
        this.newState = PlaySessionState.valueOf(readString2);
        this.timestamp = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(getSessionId());
        parcel.writeString(this.old.name());
        parcel.writeString(this.newState.name());
        parcel.writeLong(getTimestamp());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
