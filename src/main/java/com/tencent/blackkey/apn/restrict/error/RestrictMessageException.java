package com.tencent.blackkey.apn.restrict.error;

/**
 * Thrown when access is refused, with the message to show the user.
 */
public class RestrictMessageException extends Exception {
    public RestrictMessageException(String message) {
        super(message);
    }
}
