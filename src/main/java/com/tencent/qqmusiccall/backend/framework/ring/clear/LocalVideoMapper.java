/*
 * Stateless RxJava mapping function used by SaveDispatcher on the local video path to turn a
 * UserWorkshopManager.SaveResult into a SaveRingtone.Response with the same file and id.
 */
package com.tencent.qqmusiccall.backend.framework.ring.clear;

import io.reactivex.functions.Function;

import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;

final class LocalVideoMapper<T, R> implements Function<T, R> {
    public static final LocalVideoMapper INSTANCE = new LocalVideoMapper();
    
    /**
     * The untyped input is cast, so anything that is not a SaveResult fails with
     * ClassCastException inside the stream.
     */
    @Override
    public Object apply(Object o) {
        return toResponse((UserWorkshopManager.SaveResult) o);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final SaveRingtone.Response toResponse(@org.jetbrains.annotations.NotNull()
    UserWorkshopManager.SaveResult it) {
        return new SaveRingtone.Response(it.getFile(), it.getId());
    }
    
    LocalVideoMapper() {
        super();
    }
}
