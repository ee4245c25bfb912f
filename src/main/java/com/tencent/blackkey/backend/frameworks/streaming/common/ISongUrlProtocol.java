package com.tencent.blackkey.backend.frameworks.streaming.common;

import io.a.z;

/**
 * Both requests take the same request body and give the same response type.
 */
public interface ISongUrlProtocol {
    z<com.tencent.blackkey.backend.frameworks.streaming.common.SongUrlResponse> requestDownload(MidUrlRequest midUrlRequest);

    z<com.tencent.blackkey.backend.frameworks.streaming.common.SongUrlResponse> requestPlay(MidUrlRequest midUrlRequest);
}
