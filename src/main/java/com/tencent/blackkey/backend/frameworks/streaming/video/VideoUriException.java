/*
 * Unchecked exception that carries the UriList tied to a failure and exposes it, with a source
 * uri, through IVideoUriProvider.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video;

public final class VideoUriException extends RuntimeException implements IVideoUriProvider {
    private String sourceUri;
    private final UriList uriList;

    public VideoUriException(String msg, UriList uriList) {
        super(msg);
        this.uriList = uriList;
    }

    @Override
    public UriList getUriList() {
        return this.uriList;
    }

    @Override
    public String getSourceUri() {
        return this.sourceUri;
    }
}
