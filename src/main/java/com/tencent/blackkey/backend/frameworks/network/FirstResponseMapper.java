/*
 * Maps a ModuleResponse to the first entry of its modules map. Which entry counts as first depends
 * on the map's iteration order. An empty map makes first() throw NoSuchElementException, which
 * fails the Single.
 */
package com.tencent.blackkey.backend.frameworks.network;

import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

final class FirstResponseMapper<T, R> implements Function<T, R> {
    public static final FirstResponseMapper INSTANCE = new FirstResponseMapper();

    @Override
    public Object apply(Object obj) {
        return extractFirst((ModuleResponse) obj);
    }

    public final ModuleResponse.ModuleItem extractFirst(ModuleResponse moduleResponse) {
        return (ModuleResponse.ModuleItem) CollectionsKt.first((Iterable) moduleResponse.getModules().values());
    }
}
