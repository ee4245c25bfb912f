package com.tencent.blackkey.backend.frameworks.streaming.video;

/**
 * A video playback error that tells which source uri and which uri list it came from.
 */
public interface IVideoUriProvider {
    String getSourceUri();

    UriList getUriList();
}
