/*
 * Carries a failed request's error code, a message and, when a reply did arrive, the raw
 * NetworkResponse. NetworkRequest2.buildErrorResponse turns it into an error response for the
 * listener. The public message field is separate from Throwable's own message, which no
 * constructor sets, so getMessage() returns null; read the field instead.
 */
package com.tencent.qqmusicplayerprocess.network.request;

import com.tencent.qqmusicplayerprocess.network.diag.NetworkLog;

/**
 * Error class to pass the exceptions.
 * 网络请求异常类
 */
public class NetworkException extends Exception {
    /**
     * 错误码
     */
    public int errorCode;
    /**
     * 错误内容
     */
    public String message;

    /**
     * The networkResponse of this error, or {@code null} if there was no
     * response.
     */
    public NetworkResponse networkResponse;

    public NetworkException(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public NetworkException(int errorCode, String message, NetworkResponse networkResponse) {
        this.errorCode = errorCode;
        this.message = message;
        this.networkResponse = networkResponse;
    }

    public NetworkException(int errorCode, Throwable throwable) {
        // Delegates with a null response, so buildErrorResponse will report status -1 and no
        // headers.
        this(errorCode, throwable, null);
    }

    public NetworkException(int errorCode, Throwable throwable, NetworkResponse networkResponse) {
        this.errorCode = errorCode;
        // With a null throwable, message stays null and nothing is logged. Otherwise message
        // becomes the throwable's toString() (class name plus its message), and the stack is
        // logged under "NetworkError".
        if (throwable != null) {
            message = throwable.toString();
            NetworkLog.logErrorThrowable("NetworkError", throwable);
        }
        this.networkResponse = networkResponse;
    }

    /**
     * buildErrorResponse uses this text as the error description, e.g.
     * "{error=5,message=null,networkResponse=null}".
     */
    @Override
    public String toString() {
        return "{error=" + errorCode + ",message=" + message +
                ",networkResponse=" + (networkResponse == null ? "null" : networkResponse.toString()) + "}";
    }
}
