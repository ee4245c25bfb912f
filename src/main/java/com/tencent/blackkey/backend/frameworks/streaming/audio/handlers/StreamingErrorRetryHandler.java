/*
 * Decides whether a streaming IOException gets one delayed retry per URI. Only a cause that is an
 * HttpReadException with result state -12 qualifies, at most once, with a 1000 ms delay.
 * onUriChanged resets the count when a new URI arrives.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.handlers;

import android.net.Uri;

import com.tencent.blackkey.media.player.error.HttpReadException;

import java.io.IOException;

public class StreamingErrorRetryHandler {

    private Uri currentUri;
    private int retryCount;

    /**
     * 返回值为retry的毫秒，-1表示不需要retry
     */
    public long onStreamingError(IOException cause) {
        Throwable ex = cause.getCause();
        if (!(ex instanceof HttpReadException)) {
            return -1;
        }
        // Example: the first -12 error returns 1000, and a second returns -1 until the URI
        // changes.
        if (((HttpReadException) ex).getResultState() != -12 || retryCount >= 1) {
            return -1;
        }

        retryCount++;
        return 1000;
    }

    public void onUriChanged(Uri uri) {
        // Announcing the same URI again keeps the count, so that alone does not restore the retry.
        if (!uri.equals(currentUri)) { // 重置retry次数
            retryCount = 0;
        }

        currentUri = uri;
    }
}
