/*
 * Carries a request to switch playback to a given media item, with optional play statistics, and
 * lets it cross process boundaries through an Android Parcel. The media item must be non-null
 * while the extra info may be null. writeToParcel and the CREATOR must agree on field order: the
 * media item as a nested parcelable, then an int presence flag, then the extra info's own fields
 * inline.
 */
package com.tencent.blackkey.backend.frameworks.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo;

import dordara.paradox.data.entity.PlayMediaInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeIndexRequest implements Parcelable {
    private final PlayMediaInfo playMediaInfo;
    private final PlayExtraInfo extraInfo;

    public ChangeIndexRequest(PlayMediaInfo playMediaInfo, PlayExtraInfo extraInfo) {
        // Rejects a null media item at construction; the extra info gets no such check.
        Intrinsics.checkParameterIsNotNull(playMediaInfo, "playMediaInfo");
        this.playMediaInfo = playMediaInfo;
        this.extraInfo = extraInfo;
    }

    public final PlayMediaInfo getPlayMediaInfo() {
        return playMediaInfo;
    }

    public final PlayExtraInfo getExtraInfo() {
        return extraInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; otherwise both fields must match, with two null extra
        // infos counting as equal.
        if (this != obj) {
            if (obj instanceof ChangeIndexRequest) {
                ChangeIndexRequest changeIndexRequest = (ChangeIndexRequest) obj;
                if (Intrinsics.areEqual(this.playMediaInfo, changeIndexRequest.playMediaInfo)) {
                    if (Intrinsics.areEqual(this.extraInfo, changeIndexRequest.extraInfo)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        PlayMediaInfo playMediaInfo = this.playMediaInfo;
        // Two-field hash, for example a media hash of 5 and a null extra info gives 5 * 31 + 0 =
        // 155.
        int hashCode = (playMediaInfo != null ? playMediaInfo.hashCode() : 0) * 31;
        PlayExtraInfo playStatInfo = this.extraInfo;
        return hashCode + (playStatInfo != null ? playStatInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ChangeIndexRequest(playMediaInfo=" + this.playMediaInfo + ", extraInfo=" + this.extraInfo + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeParcelable(this.playMediaInfo, flags);
        // The flag (1 present, 0 absent) lets the reader tell whether extra info fields follow.
        if (this.extraInfo != null) {
            parcel.writeInt(1);
            // The extra info is written inline without a class name, so the reader must build it
            // with PlayExtraInfo.CREATOR rather than readParcelable.
            this.extraInfo.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final Creator CREATOR = new ChangeIndexRequestCreator();

    public static final class ChangeIndexRequestCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Reads in exactly the written order; this class's loader is passed so readParcelable
            // can resolve the PlayMediaInfo class.
            return new ChangeIndexRequest((PlayMediaInfo) parcel.readParcelable(ChangeIndexRequest.class.getClassLoader()), parcel.readInt() != 0 ? (PlayExtraInfo) PlayExtraInfo.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public Object[] newArray(int size) {
            return new ChangeIndexRequest[size];
        }
    }
}
