/*
 * Data source failure raised on an HTTP read. Next to the message and source string inherited from
 * DataSourceException, it carries the HTTP status code and a separate result state. The Uri
 * constructor turns the Uri into that source string and delegates to the String constructor.
 * toString gives a full debug form, while getLocalizedMessage gives a short user-facing text built
 * from the two codes.
 */
package com.tencent.blackkey.media.player.error;

import android.net.Uri;

import com.tencent.qqmusic.mediaplayer.upstream.DataSourceException;

public class HttpReadException extends DataSourceException {

    private final int statusCode;
    private final int resultState;

    public HttpReadException(String msg, String source, int statusCode, int resultState) {
        super(msg, source);
        this.statusCode = statusCode;
        this.resultState = resultState;
    }

    public HttpReadException(String msg, Uri uri, int statusCode, int resultState) {
        // A null Uri becomes an empty source string, so toString is never called on null.
        this(msg, uri == null ? "" : uri.toString(), statusCode, resultState);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getResultState() {
        return resultState;
    }

    @Override
    public String toString() {
        return "HttpReadException{"
                + "msg='" + getMessage() + '\''
                + ", statusCode=" + statusCode
                + ", resultState=" + resultState
                + ", source='" + getSource() + '\''
                + '}';
    }

    @Override
    public String getLocalizedMessage() {
        // A fixed prefix followed by both codes in parentheses: status 404 with result state 2
        // ends in (404:2).
        return "\u7f51\u7edc\u5f02\u5e38(" + statusCode + ":" + resultState + ")";
    }
}
