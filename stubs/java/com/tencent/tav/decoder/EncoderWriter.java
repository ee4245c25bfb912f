// Stand-in for the video-composition SDK's encoder settings (TAV, not served by any registry): the fields the app sets.
package com.tencent.tav.decoder;

public class EncoderWriter {
    public static class OutputConfig {
        public int VIDEO_TARGET_WIDTH;
        public int VIDEO_TARGET_HEIGHT;
        public int VIDEO_FRAME_RATE;
        public int VIDEO_IFRAME_INTERVAL;
        public int VIDEO_BIT_RATE;
    }
}
