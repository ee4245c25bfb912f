package com.tencent.blackkey.backend.frameworks.playback.error;

import kotlin.Metadata;

@Metadata(
        mv = {1, 1, 16},
        d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\b\u0018\u00002\u00060\u0001j\u0002`\u0002B\u001d\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0007R\u0011\u0010\u0005\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0011\u0010\u0006\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\tR\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\t\u00a8\u0006\f",
        d2 = {"Lcom/tencent/blackkey/backend/frameworks/streaming/audio/exceptions/CommonPlayerException;", "Ljava/lang/RuntimeException;", "Lkotlin/RuntimeException;", "what", "", "error", "extra", "(III)V", "getError", "()I", "getExtra", "getWhat", "tme_music_release"}
)
public final class PlayerException extends RuntimeException {
    public PlayerException(int what, int error, int extra) {
        super(what + "-" + error + "-" + extra);
        this.what = what;
        this.error = error;
        this.extra = extra;
    }

    public final int getWhat() {
        return this.what;
    }

    public final int getExtra() {
        return this.extra;
    }

    public final int getError() {
        return this.error;
    }

    private final int error;
    private final int extra;
    private final int what;
}
