package com.tencent.blackkey.backend.frameworks.streaming.video;

import android.os.Bundle;

import dordara.wave.MediaPlayerListener;
import dordara.wave.PlaybackException;

/**
 * What a video view hears from its player: the player's own callbacks arrive under these names.
 */
public interface VideoPlayerListener extends MediaPlayerListener {
    void onPlayStateChanged(boolean playing, int newState);

    void onVideoSizeChanged2(int width, int height);

    void onFirstFrame(boolean firstFrame);

    void onPlaylistChanged(UriList uriList);

    void onPlayError(PlaybackException error);

    void onPositionChanged(long position);

    void onProgressChanged(long position, long duration);

    void onPlayingChanged(boolean isPlaying);

    void onCompleted();

    void onExtrasChanged(Bundle bundle);

    @Override
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        onPlayStateChanged(playWhenReady, playbackState);
        if (playbackState == 2) {
            onCompleted();
        }
    }

    @Override
    default void onError(PlaybackException error) {
        onPlayError(error);
    }

    @Override
    default void onExtras(Bundle extras) {
        onExtrasChanged(extras);
    }

    @Override
    default void onSeekCompleted(long position) {
        onPositionChanged(position);
    }

    @Override
    default void onProgress(long playTime, long playDuration) {
        onProgressChanged(playTime, playDuration);
    }

    @Override
    default void onReset() {
    }

    @Override
    default void onLoadingChanged(boolean loading) {
    }
}
