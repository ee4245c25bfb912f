/*
 * Player listener that adds video callbacks for size changes, rendering on or off, and the
 * resolved UriList.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video;

import dordara.wave.MediaPlayerListener;

public interface QQMusicVideoPlayerListener extends MediaPlayerListener {
    void onVideoSizeChanged(int width, int height);

    void onVideoRenderringStateChanged(boolean isRenderring);

    void onVideoUrl(UriList urlList);
}
