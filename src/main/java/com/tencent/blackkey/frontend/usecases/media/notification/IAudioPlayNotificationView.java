/*
 * Output side of the playback notification: it receives song info with a cover, the play state,
 * the position, the favourite flag and style updates. activate and onPlayProgressChanged default
 * to doing nothing, so implementations can ignore them.
 */
package com.tencent.blackkey.frontend.usecases.media.notification;

import android.graphics.Bitmap;

public interface IAudioPlayNotificationView {
    void onStyleChanged(IAudioPlayNotification.NotificationStyle style);

    void showEmpty();

    void showMediaInfo(PlayMediaSongInfo songInfo, Bitmap cover);

    void hide();

    void onPlayingStateChanged(long position, boolean playing);

    void onPlayStateChanged(PlayStateChangedEvent event, long position, boolean playing);

    void onPlayDiscontinuity(long position);

    void onFavChanged(boolean fav);

    default void activate() {
    }

    default void onPlayProgressChanged(long position, boolean playing) {
    }
}
