/*
 * Carries a playback state code together with the media it refers to, as an immutable value that
 * can cross process boundaries through Android's Parcel. The static initialiser builds one shared
 * placeholder media entry, reachable through the Companion, for callers that need a non-null
 * media. Writing and reading must stay symmetric: writeToParcel emits the int state and then the
 * media, and Creator reads them back in that same order.
 */
package com.tencent.blackkey.backend.frameworks.media.event;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import dordara.paradox.data.entity.PlayMediaInfo;

public final class MediaPlayStateEvent implements Parcelable {
    public static final Companion Companion = new Companion();
    // empty media entry built from Uri.EMPTY
    private static final PlayMediaInfo NULL_MEDIA;
    /**
     * A raw Creator, so createFromParcel and newArray are declared to return Object and Object[],
     * but the arrays it makes are still typed MediaPlayStateEvent[].
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    private final int playState;
    private final PlayMediaInfo playMediaInfo;

    public static final class Companion {
        private Companion() {
        }

        public final PlayMediaInfo getNULL_MEDIA() {
            return MediaPlayStateEvent.NULL_MEDIA;
        }
    }

    static {
        PlayMediaInfo.Companion companion = PlayMediaInfo.Companion;
        Uri EMPTY = Uri.EMPTY;
        NULL_MEDIA = companion.fromUri(EMPTY, null);
    }

    public MediaPlayStateEvent(int i, PlayMediaInfo playMediaInfo) {
        this.playState = i;
        this.playMediaInfo = playMediaInfo;
    }

    public final int getPlayState() {
        return this.playState;
    }

    public final PlayMediaInfo getPlayMediaInfo() {
        return this.playMediaInfo;
    }

    @Override
    public String toString() {
        return "MediaPlayStateEvent{playState=" + this.playState + ", playMediaInfo=" + this.playMediaInfo + '}';
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the wire format, and changing it without changing
        // createFromParcel would misread every parcelled event.
        parcel.writeInt(this.playState);
        parcel.writeParcelable(this.playMediaInfo, i);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel in) {
            // Uses this class's loader so that the nested PlayMediaInfo can be resolved while
            // unparcelling.
            return new MediaPlayStateEvent(in.readInt(), (PlayMediaInfo) in.readParcelable(MediaPlayStateEvent.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new MediaPlayStateEvent[i];
        }
    }
}
