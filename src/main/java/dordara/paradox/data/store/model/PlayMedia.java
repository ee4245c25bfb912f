package dordara.paradox.data.store.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row of the PlayMedia table: one media of a play list, by uri, with its local file embedded in
 * the localPath and localQuality columns.
 */
public final class PlayMedia extends Identifiable {
    private String uri;
    private final long playListId;
    private final boolean isNextPlay;
    private LocalFileInfo localFileInfo;

    public PlayMedia(long id, String uri, long playListId, boolean isNextPlay) {
        super(id);
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.uri = uri;
        this.playListId = playListId;
        this.isNextPlay = isNextPlay;
    }

    public final String getUri() {
        return this.uri;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final long getPlayListId() {
        return this.playListId;
    }

    public final boolean isNextPlay() {
        return this.isNextPlay;
    }

    public final LocalFileInfo getLocalFileInfo() {
        return this.localFileInfo;
    }

    public final void setLocalFileInfo(LocalFileInfo localFileInfo) {
        this.localFileInfo = localFileInfo;
    }
}
