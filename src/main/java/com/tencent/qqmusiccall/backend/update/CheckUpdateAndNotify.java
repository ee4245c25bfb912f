package com.tencent.qqmusiccall.backend.update;

import android.content.Context;

import io.reactivex.Single;

import com.tencent.blackkey.backend.frameworks.update.UpdateManager;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0002\b\tB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\u0007\u001a\u00020\u0002H\u0014\u00a8\u0006\n"}, d2 = {"Lcom/tencent/qqmusiccall/backend/usecase/update/CheckUpdateAndNotify;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/qqmusiccall/backend/usecase/update/CheckUpdateAndNotify$Request;", "Lcom/tencent/qqmusiccall/backend/usecase/update/CheckUpdateAndNotify$Response;", "()V", "execute", "Lio/reactivex/Single;", "request", "Request", "Response", "app_release"})
public final class CheckUpdateAndNotify extends SingleUseCase<CheckUpdateAndNotify.Request, CheckUpdateAndNotify.Response> {

    @Metadata(mv = {1, 1, 15}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"Lcom/tencent/qqmusiccall/backend/usecase/update/CheckUpdateAndNotify$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "getContext", "()Landroid/content/Context;", "app_release"})
    public static final class Request implements RequestValue {
        private final Context context;

        public Request(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            this.context = context;
        }

        public final Context getContext() {
            return this.context;
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"Lcom/tencent/qqmusiccall/backend/usecase/update/CheckUpdateAndNotify$Response;", "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "info", "Lcom/tencent/blackkey/backend/frameworks/update/UpdateManager$UpdateInfo;", "(Lcom/tencent/blackkey/backend/frameworks/update/UpdateManager$UpdateInfo;)V", "getInfo", "()Lcom/tencent/blackkey/backend/frameworks/update/UpdateManager$UpdateInfo;", "app_release"})
    public static final class Response implements ResponseValue {
        private final UpdateManager.UpdateInfo info;

        public Response(UpdateManager.UpdateInfo updateInfo) {
            Intrinsics.checkParameterIsNotNull(updateInfo, "info");
            this.info = updateInfo;
        }

        public final UpdateManager.UpdateInfo getInfo() {
            return this.info;
        }
    }

    @Override
    protected Single<Response> execute(Request request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Single<Response> result = ModularContextKt.manager(request.getContext()).getManager(UpdateManager.class).checkUpdate(request.getContext()).map(ResponseMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "request.context.manager<…ext).map { Response(it) }");
        return result;
    }
}
