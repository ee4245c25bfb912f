/*
 * Converts a playlist content change event into a MediaPlayEvent that carries the same session id
 * and timestamp plus the event's partial media list. The manager merges it with index and shift
 * mode events into its current range publisher.
 */
package com.tencent.blackkey.backend.frameworks.media;

import io.reactivex.functions.Function;

import java.util.List;

import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;

final class ContentChangedRangeMapper<T, R> implements Function<T, R> {
    public static final ContentChangedRangeMapper INSTANCE = new ContentChangedRangeMapper();

    @Override
    public Object apply(Object o) {
        return toRangeEvent((PlayListContentChangedEvent) o);
    }

    public final MediaPlayEventManager.MediaPlayEvent<List<PlayMediaInfo>> toRangeEvent(PlayListContentChangedEvent it) {
        return new MediaPlayEventManager.MediaPlayEvent<>(it.getSessionId(), it.getTimestamp(), it.getPartial());
    }
}
