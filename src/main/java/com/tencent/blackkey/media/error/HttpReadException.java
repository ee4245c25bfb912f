/*
 * Source-read failure that records an HTTP status code and a result state next to the message and
 * source string, and shows both in toString and the localized message.
 */
package com.tencent.blackkey.media.error;

import android.net.Uri;

import com.tencent.qqmusic.mediaplayer.upstream.SourceException;

/**
 * HTTP读取异常
 */
public class HttpReadException extends SourceException {

    private final int statusCode;
    private final int resultState;

    public HttpReadException(String message, String source, int statusCode, int resultState) {
        super(message, source);

        this.statusCode = statusCode;
        this.resultState = resultState;
    }

    public HttpReadException(String message, Uri source, int statusCode, int resultState) {
        // A null Uri becomes an empty source string instead of being passed through.
        this(
                message,
                source == null ? "" : source.toString(),
                statusCode,
                resultState
        );
    }

    /**
     * 获取Http错误码
     *
     * @return 错误码
     */
    public int getStatusCode() {
        return statusCode;
    }

    public int getResultState() {
        return resultState;
    }

    @Override
    public String toString() {
        return "HttpReadException{" +
                "msg='" + getMessage() + '\'' +
                ", statusCode=" + statusCode +
                ", resultState=" + resultState +
                ", source='" + getSource() + '\'' +
                '}';
    }

    @Override
    public String getLocalizedMessage() {
        // The user-facing text puts both numbers in the parentheses, for example statusCode 404
        // and resultState 2 give 网络异常(404:2).
        return "网络异常(" + statusCode + ":" + resultState + ")";
    }
}
