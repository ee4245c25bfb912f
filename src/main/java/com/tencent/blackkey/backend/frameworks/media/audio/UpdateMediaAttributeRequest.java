package com.tencent.blackkey.backend.frameworks.media.audio;

import android.net.Uri;

import java.util.Map;

/**
 * New attribute flags of play media, by media uri, for the attribute repo.
 */
public final class UpdateMediaAttributeRequest {
    private final Map<Uri, Map<String, String>> data;

    public UpdateMediaAttributeRequest(Map<Uri, Map<String, String>> data) {
        this.data = data;
    }

    public final Map<Uri, Map<String, String>> getData() {
        return this.data;
    }
}
