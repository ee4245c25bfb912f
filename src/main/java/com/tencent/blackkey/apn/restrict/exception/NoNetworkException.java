package com.tencent.blackkey.apn.restrict.exception;

/**
 * Raised when a request needs the network and the device has none.
 */
public class NoNetworkException extends Exception {
    public NoNetworkException(String message) {
        super(message);
    }
}
