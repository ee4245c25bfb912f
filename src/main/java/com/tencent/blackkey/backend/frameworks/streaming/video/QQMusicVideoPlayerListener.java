package com.tencent.blackkey.backend.frameworks.streaming.video;

import app.player.PlayerListener;

/**
 * Player callbacks extended with video size, rendering state and the resolved uri list.
 */
public interface QQMusicVideoPlayerListener extends PlayerListener {
    void onVideoSizeChanged(int width, int height);

    void onVideoRenderringStateChanged(boolean isRenderring);

    void onVideoUrl(UriList urlList);
}
