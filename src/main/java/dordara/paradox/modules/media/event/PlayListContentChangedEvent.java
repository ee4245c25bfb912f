/*
 * Carries one change to a play session's play-list content so it can be passed as a Parcel. Each
 * event holds a type code, a start index, the list in data, a second list in partial, and a
 * System.nanoTime timestamp taken when the event is built. writeToParcel and the private Parcel
 * constructor have to handle the fields in the same order. CREATOR rebuilds an event from a Parcel
 * through that constructor.
 */
package dordara.paradox.modules.media.event;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import dordara.paradox.data.entity.PlayMediaInfo;

/**
 * Parcelable event describing a change of the play list content
 */
public final class PlayListContentChangedEvent implements Parcelable, TimedEvent {
    /**
     * This is a monotonic System.nanoTime value, not wall-clock time. It is written to and read
     * back from the Parcel unchanged, so a rebuilt event still holds the original's creation time.
     */
    private final long timestamp;
    private final long playSessionId;
    private final int type;
    private final int startIndex;
    private final List<PlayMediaInfo> data;
    private final List<PlayMediaInfo> partial;
    public static final PlayListContentChangedEvent.Companion Companion = new PlayListContentChangedEvent.Companion(null);
    public static final Parcelable.Creator<PlayListContentChangedEvent> CREATOR = new Parcelable.Creator<PlayListContentChangedEvent>() {
        @Override
        public PlayListContentChangedEvent createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The null marker picks the public constructor, which delegates to the private Parcel
            // reader.
            return new PlayListContentChangedEvent(in, null);
        }

        @Override
        public PlayListContentChangedEvent[] newArray(int size) {
            return new PlayListContentChangedEvent[size];
        }
    };

    public long getSessionId() {
        return this.playSessionId;
    }

    public final int getType() {
        return this.type;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final List<PlayMediaInfo> getData() {
        return this.data;
    }

    public final List<PlayMediaInfo> getPartial() {
        return this.partial;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String toString() {
        // Only the size of data is printed and partial is left out, so the text does not grow with
        // the list contents.
        return "PlayListContentChangedEvent{playSessionId=" + this.getSessionId() + ", type=" + this.type + ", startIndex=" + this.startIndex + ", data=" + this.data.size() + ", timestamp=" + this.getTimestamp() + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        // The order is session id, type, start index, data, partial, timestamp, and it must match
        // the reads in the Parcel constructor. Swapping any two would misread every field after
        // them.
        dest.writeLong(this.getSessionId());
        dest.writeInt(this.type);
        dest.writeInt(this.startIndex);
        dest.writeTypedList(this.data);
        dest.writeTypedList(this.partial);
        dest.writeLong(this.getTimestamp());
    }

    public PlayListContentChangedEvent(long sessionId, int type, int startIndex, List<PlayMediaInfo> data, List<PlayMediaInfo> partial) {
        super();
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(partial, "partial");
        this.playSessionId = sessionId;
        this.type = type;
        this.startIndex = startIndex;
        this.data = data;
        this.partial = partial;
        // nanoTime values only compare within one process, so this orders events built there but
        // is not a date.
        this.timestamp = System.nanoTime();
    }

    private PlayListContentChangedEvent(Parcel parcel) {
        this.playSessionId = parcel.readLong();
        this.type = parcel.readInt();
        this.startIndex = parcel.readInt();
        // If the Parcel yields no list, a NullPointerException is thrown instead of storing null.
        // That lets getData, getPartial and toString rely on non-null lists.
        Object list = parcel.createTypedArrayList(PlayMediaInfo.CREATOR);
        if (list == null) {
            Intrinsics.throwNpe();
        }

        this.data = (List) list;
        list = parcel.createTypedArrayList(PlayMediaInfo.CREATOR);
        if (list == null) {
            Intrinsics.throwNpe();
        }

        this.partial = (List) list;
        this.timestamp = parcel.readLong();
    }

    public PlayListContentChangedEvent(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
