/*
 * Checked exception that carries a key and the related URI string alongside the message and an
 * optional cause.
 */
package com.tencent.blackkey.media.error;

public class DataSourceException extends Exception {

    private final String key;
    private final String uriString;

    public DataSourceException(String key, String message, String uriString) {
        // Delegates with a null cause, so getCause returns null.
        this(key, message, uriString, null);
    }

    public DataSourceException(String key, String message, String uriString, Throwable cause) {
        super(message, cause);

        this.key = key;
        this.uriString = uriString;
    }

    public String getUriString() {
        return uriString;
    }
}
