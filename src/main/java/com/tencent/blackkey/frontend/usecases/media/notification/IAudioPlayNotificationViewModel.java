/*
 * Source of playback notification state: LiveData streams for observers, direct reads of the
 * playing flag and position, and commands to toggle play, skip and toggle favourite.
 */
package com.tencent.blackkey.frontend.usecases.media.notification;

import androidx.lifecycle.LiveData;

public interface IAudioPlayNotificationViewModel {
    LiveData<Boolean> getPlayingChanged();

    LiveData<PlayStateChangedEvent> getPlayState();

    LiveData<PlayMediaSongInfo> getPlaySong();

    boolean isPlaying();

    long getPlayPosition();

    LiveData<Long> getPlayDiscontinuity();

    LiveData<Boolean> getFav();

    void togglePlay();

    void skipToPrevious();

    void skipToNext();

    void toggleFav();
}
