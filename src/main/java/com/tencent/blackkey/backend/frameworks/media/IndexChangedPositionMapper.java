/*
 * Reads the new index from a playlist index change event. The manager merges these values with
 * content change start indexes and publishes the result as the current index.
 */
package com.tencent.blackkey.backend.frameworks.media;

import io.reactivex.functions.Function;

import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;

final class IndexChangedPositionMapper<T, R> implements Function<T, R> {
    public static final IndexChangedPositionMapper INSTANCE = new IndexChangedPositionMapper();

    @Override
    public Object apply(Object o) {
        return getIndex((PlayListIndexChangedEvent) o);
    }

    public final int getIndex(PlayListIndexChangedEvent it) {
        return it.getNewIndex();
    }
}
