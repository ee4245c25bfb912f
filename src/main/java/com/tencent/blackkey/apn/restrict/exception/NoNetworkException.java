package com.tencent.blackkey.apn.restrict.exception;

/**
 * Thrown when an access needs the network and there is none.
 */
public class NoNetworkException extends Exception {
    public NoNetworkException(String message) {
        super(message);
    }
}
