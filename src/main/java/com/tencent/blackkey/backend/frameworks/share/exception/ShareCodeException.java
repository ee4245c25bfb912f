/*
 * Unchecked exception that pairs an integer share error code with its message, both held in
 * private fields.
 */
package com.tencent.blackkey.backend.frameworks.share.exception;

public final class ShareCodeException extends RuntimeException {
    private final int code;
    private final String message;

    public ShareCodeException(int code, String message) {

        super(message);
        this.code = code;
        this.message = message;
    }
}
