package com.tencent.blackkey.backend.frameworks.media.uri;

/**
 * The query keys of a media uri: what the player needs of a song or a video besides its id.
 */
public enum MediaExtraKey {
    id,
    type,
    mid,
    mediaMid,
    duration,
    songSwitch,
    pay,
    externalUri,
    quality,
    vid,
    fileId
}
