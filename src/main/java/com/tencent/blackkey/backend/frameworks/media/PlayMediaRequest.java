/*
 * Holds a single media item to play; unlike ChangeIndexRequest it is not parcelable and does not
 * check its item for null.
 */
package com.tencent.blackkey.backend.frameworks.media;

import dordara.paradox.data.entity.PlayMediaInfo;

public final class PlayMediaRequest {
    private PlayMediaInfo playMediaInfo;

    public PlayMediaRequest(PlayMediaInfo playMediaInfo) {
        this.playMediaInfo = playMediaInfo;
    }

    public final PlayMediaInfo getPlayMediaInfo() {
        return this.playMediaInfo;
    }
}
