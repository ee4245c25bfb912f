/*
 * Decides whether a failed load is retried. Only an IOException caused by HttpReadException with
 * result state -12 earns a retry, once per URI, after 1000 ms. Every other case returns -1,
 * meaning no retry.
 */
package com.tencent.blackkey.backend.frameworks.playback.streaming;

import android.net.Uri;

import com.tencent.blackkey.media.error.HttpReadException;

import java.io.IOException;

public class LoadRetryPolicy {
    private int retryCount;
    private Uri lastUri;

    public long getRetryDelay(IOException exception) {
        Throwable cause = exception.getCause();
        if (!(cause instanceof HttpReadException)) {
            return -1L;
        }
        HttpReadException httpReadException = (HttpReadException) cause;
        if (httpReadException.getResultState() == -12) {
            if (retryCount < 1) {
                retryCount++;
                return 1000L;
            }
        }
        return -1L;
    }

    /**
     * Calling it again with the same URI keeps the count, so a second -12 failure on that URI
     * returns -1.
     */
    public void updateUri(Uri uri) {
        // this uri changed, reset retry count
        if (!uri.equals(lastUri)) {
            retryCount = 0;
        }
        lastUri = uri;
    }

}
