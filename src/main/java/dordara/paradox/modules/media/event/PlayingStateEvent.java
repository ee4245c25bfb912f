package dordara.paradox.modules.media.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.blackkey.common.json.BooleanPickKt;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0010\u000b\n\u0002\b\b\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 \u00162\u00020\u00012\u00020\u0002:\u0001\u0016B\u000f\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005B\u001f\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\b\b\u0002\u0010\n\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\u000bJ\b\u0010\u0011\u001a\u00020\u0012H\u0016J\u0018\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0015\u001a\u00020\u0012H\u0016R\u0011\u0010\b\u001a\u00020\t\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0014\u0010\u0006\u001a\u00020\u0007X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0014\u0010\n\u001a\u00020\u0007X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u000f\u00a8\u0006\u0017"}, d2 = {"Lornithopter/paradox/modules/media/event/PlayingStateEvent;", "Landroid/os/Parcelable;", "Lornithopter/paradox/modules/media/event/TimedEvent;", "parcel", "Landroid/os/Parcel;", "(Landroid/os/Parcel;)V", "sessionId", "", "playing", "", "timestamp", "(JZJ)V", "getPlaying", "()Z", "getSessionId", "()J", "getTimestamp", "describeContents", "", "writeToParcel", "", "flags", "Companion", "paradox_release"})
public final class PlayingStateEvent implements Parcelable, TimedEvent {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<PlayingStateEvent> CREATOR = (Parcelable.Creator) new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return newEventArray(size);
        }

        public PlayingStateEvent fromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new PlayingStateEvent(parcel);
        }

        public PlayingStateEvent[] newEventArray(int size) {
            return new PlayingStateEvent[size];
        }
    };
    private final boolean playing;
    private final long sessionId;
    private final long timestamp;

    @Metadata(mv = {1, 1, 16}, d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0016\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006"}, d2 = {"Lornithopter/paradox/modules/media/event/PlayingStateEvent$Companion;", "", "()V", "CREATOR", "Landroid/os/Parcelable$Creator;", "Lornithopter/paradox/modules/media/event/PlayingStateEvent;", "paradox_release"})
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

    public final boolean getPlaying() {
        return this.playing;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    // Bit 4 of the mask means no timestamp was given, so the current time is used.
    public PlayingStateEvent(long sessionId, boolean playing, long timestamp, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(sessionId, playing, (mask & 4) != 0 ? System.nanoTime() : timestamp);
    }

    public PlayingStateEvent(long sessionId, boolean playing, long timestamp) {
        this.sessionId = sessionId;
        this.playing = playing;
        this.timestamp = timestamp;
    }

    public PlayingStateEvent(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        this.sessionId = parcel.readLong();
        this.playing = parcel.readByte() == (byte) 1;
        this.timestamp = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(getSessionId());
        parcel.writeByte(((Number) BooleanPickKt.pick(this.playing, (byte) 1, (byte) 0)).byteValue());
        parcel.writeLong(getTimestamp());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
