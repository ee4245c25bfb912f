/*
 * Checked exception holding the error code, message and details that a Flutter error reply
 * supplies, each exposed through a getter.
 */
package com.tencent.qqmusiccall.frontend.frameworks.flutter;

public class FlutterError extends Exception {
    private final Object details;
    private final String errorCode;
    public final String getErrorMessage() {
        return this.errorMessage;
    }
    private final String errorMessage;

    public FlutterError(String errorCode, String errorMessage, Object details) {
        // Passing the message up makes getMessage and stack traces show it.
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.details = details;
    }

    public final Object getDetails() {
        return this.details;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }
}
