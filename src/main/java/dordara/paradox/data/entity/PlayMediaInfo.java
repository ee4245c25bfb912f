package dordara.paradox.data.entity;

import android.net.Uri;

import dordara.paradox.data.store.model.LocalFileInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * One media of a play list: its row id (0 until stored), its uri, whether it was queued to play
 * next, and its file on this device if there is one.
 */
public final class PlayMediaInfo {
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
}
