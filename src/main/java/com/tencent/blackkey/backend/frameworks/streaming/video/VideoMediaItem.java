/*
 * An HTTP read error that also carries the source uri and UriList of the video being read, so
 * handlers can reach both through IVideoUriProvider.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video;

import com.tencent.blackkey.media.player.error.HttpReadException;

public final class VideoMediaItem extends HttpReadException implements IVideoUriProvider {
    private final String sourceUri;
    private final UriList uriList;

    public VideoMediaItem(String sourceUri, UriList uriList, String msg, String source, int type, int httpCode) {
        // The message, source, type and HTTP code go to HttpReadException unchanged.
        super(msg, source, type, httpCode);
        this.sourceUri = sourceUri;
        this.uriList = uriList;
    }

    @Override
    public String getSourceUri() {
        return this.sourceUri;
    }

    @Override
    public UriList getUriList() {
        return this.uriList;
    }
}
