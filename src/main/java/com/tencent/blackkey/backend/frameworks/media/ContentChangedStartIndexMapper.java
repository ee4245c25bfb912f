/*
 * Extracts the start index from a playlist content change event so the manager can publish it as
 * the current index, merged with index change events. Unlike the media path, content events of
 * every type reach this mapper.
 */
package com.tencent.blackkey.backend.frameworks.media;

import io.reactivex.functions.Function;

import dordara.paradox.modules.media.event.PlayListContentChangedEvent;

final class ContentChangedStartIndexMapper<T, R> implements Function<T, R> {
    public static final ContentChangedStartIndexMapper INSTANCE = new ContentChangedStartIndexMapper();

    @Override
    public Object apply(Object o) {
        return extractStartIndex((PlayListContentChangedEvent) o);
    }

    public final int extractStartIndex(PlayListContentChangedEvent it) {
        return it.getStartIndex();
    }
}
