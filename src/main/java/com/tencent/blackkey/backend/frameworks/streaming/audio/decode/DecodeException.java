/*
 * Unchecked exception carrying three integer codes; the message joins them as what-error-extra, so
 * new DecodeException(1, 2, 3) reads "1-2-3", and the constructor takes error before extra.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.decode;

public final class DecodeException extends RuntimeException {
    private final int what;
    private final int extra;
    private final int error;

    public DecodeException(int what, int error, int extra) {
        super(what + "-" + error + "-" + extra);
        this.what = what;
        this.error = error;
        this.extra = extra;
    }

    public final int getWhat() {
        return what;
    }

    public final int getExtra() {
        return extra;
    }

    public final int getError() {
        return error;
    }
}
