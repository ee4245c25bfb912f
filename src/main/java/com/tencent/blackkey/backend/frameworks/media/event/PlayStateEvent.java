/*
 * An immutable pair of a MediaPlayState code and the media it applies to. It can be written to an
 * Android Parcel and rebuilt from one. A single shared empty media, built from Uri.EMPTY, stands
 * in before any media is known, for example in the dispatcher's first event.
 */
package com.tencent.blackkey.backend.frameworks.media.event;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import dordara.paradox.data.entity.PlayMediaInfo;

public final class PlayStateEvent implements Parcelable {
    /**
     * Expected to hold one of the MediaPlayState codes, 0 to 5, although the constructor accepts
     * any int.
     */
    private final int playState;
    private final PlayMediaInfo playMediaInfo;

    /**
     * 获取 播放状态
     *
     * @return {@link MediaPlayState}
     */
    public final int getPlayState() {
        return this.playState;
    }

    public final PlayMediaInfo getPlayMediaInfo() {
        return this.playMediaInfo;
    }

    public PlayStateEvent(int playState, PlayMediaInfo playMediaInfo) {
        this.playState = playState;
        this.playMediaInfo = playMediaInfo;
    }

    public String toString() {
        return "MediaPlayStateEvent{playState=" + this.playState + ", playMediaInfo=" + this.playMediaInfo + '}';
    }

    /**
     * The dispatcher reaches the empty media through this instance.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final PlayMediaInfo getEmptyMediaInfo() {
            return PlayStateEvent.emptyMediaInfo;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes the state and then the media; createFromParcel reads them back in the same order,
        // and both sides must change together.
        parcel.writeInt(this.playState);
        parcel.writeParcelable(this.playMediaInfo, flags);
    }

    public static final class PlayStateEventCreator implements Creator {
        public Object createFromParcel(Parcel in) {
            // The class loader of this class is passed so that Parcel can find the PlayMediaInfo
            // creator while reading.
            return new PlayStateEvent(
                    in.readInt(),
                    (PlayMediaInfo) in.readParcelable(PlayStateEvent.class.getClassLoader()));
        }

        public Object[] newArray(int size) {
            return new PlayStateEvent[size];
        }
    }

    /**
     * Android finds the parcel creator through this static field named CREATOR.
     */
    public static final Creator CREATOR = new PlayStateEventCreator();
    private static final PlayMediaInfo emptyMediaInfo;

    static {
        PlayMediaInfo.Companion companion = PlayMediaInfo.Companion;
        Uri uri = Uri.EMPTY;
        // Built once when the class loads, so every event that uses the empty media shares the
        // same instance.
        emptyMediaInfo = companion.fromUri(uri, null);
    }

}
