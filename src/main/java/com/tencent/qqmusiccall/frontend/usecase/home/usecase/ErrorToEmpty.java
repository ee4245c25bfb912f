package com.tencent.qqmusiccall.frontend.usecase.home.usecase;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0003\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"}, d2 = {"<anonymous>",
        "Lcom/tencent/qqmusiccall/frontend/usecase/home/usecase/FetchHomePGCSongListEntrance$Response;", "it", "",
        "apply"})
final class ErrorToEmpty<T, R> implements Function<Throwable, FetchHomePGCSongListEntrance.Response> {
    public static final ErrorToEmpty INSTANCE = new ErrorToEmpty();

    ErrorToEmpty() {
    }

    public final FetchHomePGCSongListEntrance.Response apply(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return FetchHomePGCSongListEntrance.Response.EMPTY.emptyResponse();
    }
}
