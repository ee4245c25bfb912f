/*
 * Checked exception for a play source that cannot produce a request, holding a source name, a
 * message and the URI string involved. The three-argument constructor passes a null cause.
 */
package com.tencent.blackkey.media.player.error;

public class SourceException extends Exception {

    private final String source;
    private final String uriString;

    public SourceException(String source, String message, String uriString) {
        this(source, message, uriString, null);
    }

    public SourceException(String source, String message, String uriString, Throwable cause) {
        super(message, cause);
        this.source = source;
        this.uriString = uriString;
    }

    public String getUriString() {
        return uriString;
    }
}
