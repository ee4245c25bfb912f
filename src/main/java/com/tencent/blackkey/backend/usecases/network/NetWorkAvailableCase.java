package com.tencent.blackkey.backend.usecases.network;

import com.tencent.blackkey.apn.NetworkUtil;
import com.tencent.blackkey.apn.restrict.exception.NoNetworkException;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;

import io.reactivex.Single;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0002\b\tB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\u0007\u001a\u00020\u0002H\u0014\u00a8\u0006\n", d2 = {"Lcom/tencent/blackkey/backend/usecases/network/NetWorkAvailableCase;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/blackkey/backend/usecases/network/NetWorkAvailableCase$Request;", "Lcom/tencent/blackkey/backend/usecases/network/NetWorkAvailableCase$Response;", "()V", "execute", "Lio/reactivex/Single;", "request", "Request", "Response", "platform_release"})
public final class NetWorkAvailableCase extends SingleUseCase<NetWorkAvailableCase.Request, NetWorkAvailableCase.Response> {
    @Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/tencent/blackkey/backend/usecases/network/NetWorkAvailableCase$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "()V", "platform_release"})
    public static final class Request implements RequestValue {
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/tencent/blackkey/backend/usecases/network/NetWorkAvailableCase$Response;", "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "()V", "platform_release"})
    public static final class Response implements ResponseValue {
    }

    @Override
    protected Single<Response> execute(Request request) {
        if (NetworkUtil.isConnected()) {
            return Single.just(new Response());
        }
        return Single.error(new NoNetworkException("没有网络"));
    }
}
