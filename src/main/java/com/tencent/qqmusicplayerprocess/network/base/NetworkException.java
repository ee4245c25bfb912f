/*
 * Carries a numeric error code, a text message and, when one exists, the NetworkResponse of a
 * failed call; Request.buildResult reads all three to build a CommonResponse.
 */
package com.tencent.qqmusicplayerprocess.network.base;

import com.tencent.qqmusicplayerprocess.network.io.NetworkLog;

public class NetworkException extends Exception {
    public int errorCode;
    public String message;
    public NetworkResponse networkResponse;

    public NetworkException(int errorCode, String message, NetworkResponse networkResponse) {
        this.errorCode = errorCode;
        this.message = message;
        this.networkResponse = networkResponse;
    }

    public NetworkException(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * The message becomes throwable.toString() and the throwable is logged as soon as the
     * exception is built; a null throwable leaves message null and logs nothing.
     */
    public NetworkException(int errorCode, Throwable throwable, NetworkResponse networkResponse) {
        this.errorCode = errorCode;
        if (throwable != null) {
            this.message = throwable.toString();
            NetworkLog.logErrorWithThrowable("NetworkError", throwable);
        }

        this.networkResponse = networkResponse;
    }

    public NetworkException(int errorCode, Throwable throwable) {
        this(errorCode, throwable, null);
    }

    @Override
    public String toString() {
        // Prints the response through NetworkResponse.toString, so only the sizes of body and
        // headers appear, not their content.
        return "{" +
                "error=" + errorCode +
                ",message=" + message +
                ",networkResponse=" + (networkResponse == null ? "null" : networkResponse.toString()) +
                '}';
    }
}
