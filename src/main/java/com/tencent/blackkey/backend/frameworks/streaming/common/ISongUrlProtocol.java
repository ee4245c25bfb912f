/*
 * Two server calls, download and play, each turning a MidUrlRequest into a single asynchronous
 * SongUrlResponse.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

import io.reactivex.Single;

public interface ISongUrlProtocol {
    Single<com.tencent.blackkey.backend.frameworks.streaming.common.SongUrlResponse> requestDownload(MidUrlRequest midUrlRequest);

    Single<com.tencent.blackkey.backend.frameworks.streaming.common.SongUrlResponse> requestPlay(MidUrlRequest midUrlRequest);
}
