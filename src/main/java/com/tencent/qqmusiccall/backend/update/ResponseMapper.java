package com.tencent.qqmusiccall.backend.update;

import io.reactivex.functions.Function;

import com.tencent.blackkey.backend.frameworks.update.UpdateManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"}, d2 = {"<anonymous>", "Lcom/tencent/qqmusiccall/backend/usecase/update/CheckUpdateAndNotify$Response;", "it", "Lcom/tencent/blackkey/backend/frameworks/update/UpdateManager$UpdateInfo;", "apply"})
final class ResponseMapper<T, R> implements Function<T, R> {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    ResponseMapper() {
    }

    @Override
    public Object apply(Object value) {
        return map((UpdateManager.UpdateInfo) value);
    }

    public final CheckUpdateAndNotify.Response map(UpdateManager.UpdateInfo updateInfo) {
        Intrinsics.checkParameterIsNotNull(updateInfo, "it");
        return new CheckUpdateAndNotify.Response(updateInfo);
    }
}
