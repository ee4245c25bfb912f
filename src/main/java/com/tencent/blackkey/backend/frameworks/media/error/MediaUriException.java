package com.tencent.blackkey.backend.frameworks.media.error;

/**
 * A media uri that no media can be made of, with the uri.
 */
public class MediaUriException extends RuntimeException {
    private final String uriString;

    public MediaUriException(String message, String uriString) {
        super(message);
        this.uriString = uriString;
    }

    public final String getUriString() {
        return uriString;
    }
}
