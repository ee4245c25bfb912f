/*
 * Wraps the media info carried by a playlist index change event in an Optional for the manager's
 * current media stream. When the media info is null, the manager publishes an empty result without
 * loading anything.
 */
package com.tencent.blackkey.backend.frameworks.media;

import com.tencent.blackkey.utils.Optional;

import io.reactivex.functions.Function;

import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;

final class IndexChangedMediaMapper<T, R> implements Function<T, R> {
    public static final IndexChangedMediaMapper INSTANCE = new IndexChangedMediaMapper();

    @Override
    public Object apply(Object o) {
        return toMediaOptional((PlayListIndexChangedEvent) o);
    }

    public final Optional<PlayMediaInfo> toMediaOptional(PlayListIndexChangedEvent it) {
        return new Optional<>(it.getPlayMediaInfo());
    }
}
