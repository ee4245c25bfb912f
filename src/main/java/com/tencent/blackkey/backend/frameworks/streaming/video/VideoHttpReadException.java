/*
 * Signals an HTTP read error during video streaming. It passes the message, source, status code
 * and result state up to HttpReadException and also keeps the requested source URI and its
 * UriList.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video;

import com.tencent.blackkey.media.error.HttpReadException;

public final class VideoHttpReadException extends HttpReadException {
    private final String sourceUri;
    private final UriList uriList;

    public VideoHttpReadException(String sourceUri, UriList uriList, String msg, String source, int
            statusCode, int
            resultState) {

        super(msg, source, statusCode, resultState);
        this.sourceUri = sourceUri;
        this.uriList = uriList;
    }
}
