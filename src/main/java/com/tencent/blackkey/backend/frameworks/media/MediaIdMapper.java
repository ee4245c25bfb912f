/*
 * Key selector for the manager's distinctUntilChanged on current media. It returns the media id,
 * or 0 when the Optional is empty, so two empty results in a row count as the same media and only
 * the first passes.
 */
package com.tencent.blackkey.backend.frameworks.media;

import com.tencent.blackkey.utils.Optional;

import io.reactivex.functions.Function;

import dordara.paradox.data.entity.PlayMediaInfo;

final class MediaIdMapper<T, R> implements Function {
    public static final MediaIdMapper INSTANCE = new MediaIdMapper();

    @Override
    public Object apply(Object o) {
        return extractMediaId((Optional) o);
    }

    public final long extractMediaId(Optional<PlayMediaInfo> it) {
        PlayMediaInfo value = it.getValue();
        if (value != null) {
            return value.getId();
        }
        return 0L;
    }
}
