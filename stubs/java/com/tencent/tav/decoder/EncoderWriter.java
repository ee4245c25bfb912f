// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tav.decoder;

public final class EncoderWriter {
    public static final class OutputConfig {
        public int VIDEO_TARGET_WIDTH;
        public int VIDEO_TARGET_HEIGHT;
        public int VIDEO_FRAME_RATE;
        public int VIDEO_IFRAME_INTERVAL;
        public int VIDEO_BIT_RATE;
    }
}
