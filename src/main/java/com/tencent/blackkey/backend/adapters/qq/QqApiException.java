/*
 * Unchecked exception carrying an integer code, a message and a detail string; only the code has a
 * getter, and the message is also passed to the superclass.
 */
package com.tencent.blackkey.backend.adapters.qq;

public final class QqApiException extends RuntimeException {
    private final int code;
    private final String message;
    private final String detail;

    public final int getCode() {
        return this.code;
    }

    public QqApiException(int code, String message, String detail) {
        super(message);
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
