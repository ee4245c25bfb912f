/*
 * Unchecked exception for Weibo share failures that wraps an underlying cause together with its
 * message.
 */
package com.tencent.blackkey.backend.frameworks.share.adapters.weibo;

public final class WeiBoShareException extends RuntimeException {
    private final String message;

    public WeiBoShareException(String message, Throwable cause) {

        super(message, cause);
        this.message = message;
    }
}
