/*
 * FlutterError that also stores the name of a channel method, kept alongside the code, message and
 * details.
 */
package com.tencent.qqmusiccall.frontend.frameworks.flutter;

public final class MethodCallError extends FlutterError {
    private final String methodName;

    public MethodCallError(String methodName, String errorCode, String errorMessage, Object details) {
        super(errorCode, errorMessage, details);
        this.methodName = methodName;
    }
}
