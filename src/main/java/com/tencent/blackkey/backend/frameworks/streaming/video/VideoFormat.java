/*
 * Video container formats, each with an int code; Mp4, code 0, is the only one.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video;

public enum VideoFormat {
    Mp4(0);
    
    private final int value;

    private VideoFormat(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
