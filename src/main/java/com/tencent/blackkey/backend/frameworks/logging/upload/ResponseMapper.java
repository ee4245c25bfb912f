package com.tencent.blackkey.backend.frameworks.logging.upload;

import io.reactivex.functions.Function;

import com.tencent.qqmusicplayerprocess.network.CommonResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0012\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H\n\u00a2\u0006\u0002\b\u0005"}, d2 = {"<anonymous>", "Lcom/tencent/blackkey/backend/frameworks/logging/usecase/SendLogsToRemote$Response;", "it", "", "Lcom/tencent/qqmusicplayerprocess/network/CommonResponse;", "apply"})
final class ResponseMapper<T, R> implements Function<List<? extends CommonResponse>, SendLogsToRemote.Response> {
    final String id;

    public final SendLogsToRemote.Response toResponse(List<? extends CommonResponse> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new SendLogsToRemote.Response(this.id);
    }

    ResponseMapper(String id) {
        this.id = id;
    }

    @Override
    public SendLogsToRemote.Response apply(List<? extends CommonResponse> responses) {
        return this.toResponse(responses);
    }
}
