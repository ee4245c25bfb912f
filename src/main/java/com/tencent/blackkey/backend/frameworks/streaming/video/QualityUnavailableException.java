package com.tencent.blackkey.backend.frameworks.streaming.video;

/**
 * The uri list holds no address of the wanted format and quality.
 */
public final class QualityUnavailableException extends RuntimeException implements IVideoUriProvider {
    private final UriList uriList;

    public QualityUnavailableException(String msg, UriList uriList) {
        super(msg);
        this.uriList = uriList;
    }

    @Override
    public String getSourceUri() {
        return null;
    }

    @Override
    public UriList getUriList() {
        return this.uriList;
    }
}
