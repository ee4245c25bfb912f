/*
 * Unchecked video playback error that carries the source URI and UriList along with a message and
 * an optional cause. Every constructor ends in the four-argument one, which hands the message and
 * cause to RuntimeException; the three-argument form passes a null cause.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoPlaybackException extends RuntimeException {

    private final String sourceUri;
    private final UriList uriList;

    /**
     * A mask such as 0, without bit 8, keeps the given cause; a mask of 8 passes null instead,
     * whatever cause was supplied.
     */
    public VideoPlaybackException(String sourceUri, String msg, UriList uriList, Throwable cause, int
            i, DefaultConstructorMarker defaultConstructorMarker) {

        // bit 8 set means the cause was left out
        this(sourceUri, msg, uriList, (i & 8) != 0 ? null : cause);
    }

    public VideoPlaybackException(String sourceUri, String msg, UriList uriList) {
        this(sourceUri, msg, uriList, null);
    }

    public VideoPlaybackException(String sourceUri, String msg, UriList uriList, Throwable cause) {

        super(msg, cause);
        this.sourceUri = sourceUri;
        this.uriList = uriList;
    }
}
