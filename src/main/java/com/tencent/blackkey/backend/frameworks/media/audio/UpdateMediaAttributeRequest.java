package com.tencent.blackkey.backend.frameworks.media.audio;

import android.net.Uri;

import java.util.Map;

/**
 * New attribute flags of play media, by media uri, for the attribute repo.
 */
public final class UpdateMediaAttributeRequest {
    private final Map<Uri, Long> data;

    public UpdateMediaAttributeRequest(Map<Uri, Long> data) {
        this.data = data;
    }

    public final Map<Uri, Long> getData() {
        return this.data;
    }
}
