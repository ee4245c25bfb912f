package com.tencent.qqmusic.mediaplayer.upstream;

import java.io.IOException;

/**
 * A source that could not be read: its code, a message and what caused it.
 */
public class UpstreamException extends IOException {
    private final int code;

    public UpstreamException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
