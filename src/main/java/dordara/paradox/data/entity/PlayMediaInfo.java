package dordara.paradox.data.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import dordara.paradox.data.store.model.LocalFileInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * One media of a play list: its row id (0 until stored), its uri, whether it was queued to play
 * next, and its file on this device if there is one.
 */
public final class PlayMediaInfo implements Parcelable {
    public static final Companion Companion = new Companion();

    private long id;
    private final Uri uri;
    private boolean isNextPlay;
    private LocalFileInfo localFileInfo;

    public PlayMediaInfo(long id, Uri uri, boolean isNextPlay) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.id = id;
        this.uri = uri;
        this.isNextPlay = isNextPlay;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final boolean isNextPlay() {
        return this.isNextPlay;
    }

    public final void setNextPlay(boolean isNextPlay) {
        this.isNextPlay = isNextPlay;
    }

    public final LocalFileInfo getLocalFileInfo() {
        return this.localFileInfo;
    }

    public final void setLocalFileInfo(LocalFileInfo localFileInfo) {
        this.localFileInfo = localFileInfo;
    }

    /**
     * A media is the same media wherever it is stored: equality goes by uri.
     */
    public boolean equals(Object other) {
        return this == other || (other instanceof PlayMediaInfo && this.uri.equals(((PlayMediaInfo) other).uri));
    }

    public int hashCode() {
        return this.uri.hashCode();
    }

    public String toString() {
        return "PlayMediaInfo(id=" + this.id + ", uri=" + this.uri + ", isNextPlay=" + this.isNextPlay + ", localFileInfo=" + this.localFileInfo + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeParcelable(this.uri, flags);
        parcel.writeByte(this.isNextPlay ? (byte) 1 : (byte) 0);
        parcel.writeString(this.localFileInfo == null ? null : this.localFileInfo.getLocalPath());
        parcel.writeInt(this.localFileInfo == null ? 0 : this.localFileInfo.getLocalQuality());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PlayMediaInfo> CREATOR = new Parcelable.Creator<PlayMediaInfo>() {
        @Override
        public PlayMediaInfo createFromParcel(Parcel parcel) {
            PlayMediaInfo info = new PlayMediaInfo(parcel.readLong(), (Uri) parcel.readParcelable(Uri.class.getClassLoader()), parcel.readByte() == (byte) 1);
            String localPath = parcel.readString();
            int localQuality = parcel.readInt();
            if (localPath != null) {
                info.setLocalFileInfo(new LocalFileInfo(localPath, localQuality));
            }
            return info;
        }

        @Override
        public PlayMediaInfo[] newArray(int size) {
            return new PlayMediaInfo[size];
        }
    };

    public static final class Companion {
        private Companion() {
        }

        /** A media not stored yet (id 0) for the uri, with its file on this device if given. */
        public final PlayMediaInfo fromUri(Uri uri, LocalFileInfo localFileInfo) {
            PlayMediaInfo info = new PlayMediaInfo(0L, uri, false);
            info.setLocalFileInfo(localFileInfo);
            return info;
        }
    }
}
