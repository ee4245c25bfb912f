/*
 * Extends the song item contract with a settable integer play media id.
 */
package com.tencent.blackkey.frontend.usecases.media.common;

public interface IPlayMediaItem extends ISongItem {
    int getPlayMediaId();

    void setPlayMediaId(int id);
}
