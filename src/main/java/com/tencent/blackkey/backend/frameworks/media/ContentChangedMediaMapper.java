/*
 * Maps a playlist content change event to an Optional holding the media entry at the event's start
 * index; the manager feeds this into its current media stream, but only for events that pass the
 * type 0 filter.
 */
package com.tencent.blackkey.backend.frameworks.media;

import com.tencent.blackkey.utils.Optional;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;

final class ContentChangedMediaMapper<T, R> implements Function<T, R> {
    public static final ContentChangedMediaMapper INSTANCE = new ContentChangedMediaMapper();

    @Override
    public Object apply(Object o) {
        return toMediaOptional((PlayListContentChangedEvent) o);
    }

    public final Optional<PlayMediaInfo> toMediaOptional(PlayListContentChangedEvent it) {
        // getOrNull returns null when the start index is outside the data list, for example index
        // 3 in a two-item list, so the Optional is left empty instead of throwing.
        return new Optional<>(CollectionsKt.getOrNull(it.getData(), it.getStartIndex()));
    }
}
