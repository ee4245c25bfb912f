package com.tencent.blackkey.frontend.widget;

import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.statistics2.StatCollectible;
import com.tencent.blackkey.backend.frameworks.streaming.video.UriList;

import dordara.wave.IMediaPlayer2;
import dordara.wave.PlaybackException;

/**
 * A view that plays a video: how it scales the picture, and what it tells its listeners.
 */
public interface IVideoView {
    enum ScaleMode {
        AspectFit,
        AspectFill,
        AspectSmart
    }

    interface EventListener {
        void onPlayerReady(IMediaPlayer2 player);

        /** A play session ended (idle after playing, or after an error): its stats and its error, if any. */
        void onPlayerFinished(IMediaPlayer2 player, StatCollectible statCollect, PlaybackException error);

        void onInfo(Bundle info);

        void onFirstFrameRendered();

        void onError(PlaybackException error);

        void onDurationChanged(long length);

        void onUriListChanged(UriList uriList);

        void onQualityChanged(boolean sameQuality);

        void onPlayingChanged(boolean isPlaying);

        void onBufferingChanged(boolean isBuffering);

        void onVideoSizeChanged(int width, int height);

        void onProgress(long position, long buffer);

        void onPlayerStateChanged(boolean playWhenReady, int state);
    }
}
