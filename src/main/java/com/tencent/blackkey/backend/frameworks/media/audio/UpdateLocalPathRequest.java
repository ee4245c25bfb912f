package com.tencent.blackkey.backend.frameworks.media.audio;

import android.net.Uri;

import java.util.Map;

import dordara.paradox.data.store.model.LocalFileInfo;

/**
 * New local files of play media, by media uri, for the local path repo.
 */
public final class UpdateLocalPathRequest {
    private final Map<Uri, LocalFileInfo> data;

    public UpdateLocalPathRequest(Map<Uri, LocalFileInfo> data) {
        this.data = data;
    }

    public final Map<Uri, LocalFileInfo> getData() {
        return this.data;
    }
}
