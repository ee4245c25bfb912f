package com.tencent.blackkey.backend.frameworks.media;

/**
 * What the media framework takes from the app: what to do with an error of a media event stream,
 * named by the stream it came from.
 */
public interface MediaConfig {
    void onException(Throwable e, String source);
}
