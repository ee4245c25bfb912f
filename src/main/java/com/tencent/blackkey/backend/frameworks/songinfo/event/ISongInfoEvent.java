package com.tencent.blackkey.backend.frameworks.songinfo.event;

import io.a.s;

/**
 * Read side of song property notifications; SongInfoEventSource is the implementation that posts
 * them.
 */
public interface ISongInfoEvent {
    s<PropertyChangedEvent> getPropertyChanged();
}
