/*
 * Wraps each loaded media value in an Optional so loaded results and the empty case share one type
 * in the current media stream.
 */
package com.tencent.blackkey.backend.frameworks.media;

import com.tencent.blackkey.utils.Optional;

import io.reactivex.functions.Function;

final class OptionalWrapper<T, R> implements Function<T, R> {
    public static final OptionalWrapper INSTANCE = new OptionalWrapper();

    @Override
    public Object apply(Object o) {
        return wrap((T) o);
    }

    public final Optional<T> wrap(T t) {
        return new Optional<>(t);
    }
}
