/*
 * Predicate that lets through only playlist content change events whose type is 0. The manager
 * applies it before deriving the current media, so other types never change that stream.
 */
package com.tencent.blackkey.backend.frameworks.media;

import io.reactivex.functions.Predicate;

import dordara.paradox.modules.media.event.PlayListContentChangedEvent;

final class ContentTypeFilter<T> implements Predicate {
    public static final ContentTypeFilter INSTANCE = new ContentTypeFilter();

    @Override
    public boolean test(Object o) {
        return matches((PlayListContentChangedEvent) o);
    }

    public final boolean matches(PlayListContentChangedEvent it) {
        return it.getType() == 0;
    }
}
