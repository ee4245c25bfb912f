package com.tencent.qqmusiccall.backend.framework.ring.clear;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.backend.framework.contacts.RingContactManager;
import com.tencent.qqmusiccall.backend.framework.contacts.persistence.RingContact;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0002\b\tB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00030\u00062\u0006\u0010\u0007\u001a\u00020\u0002H\u0014\u00a8\u0006\n",
    d2 = {"Lcom/tencent/qqmusiccall/backend/framework/ring/usecase/FetchRingContacts;", "Lcom/tencent/blackkey/common/frameworks/usecase/SingleUseCase;", "Lcom/tencent/qqmusiccall/backend/framework/ring/usecase/FetchRingContacts$Request;", "Lcom/tencent/qqmusiccall/backend/framework/ring/usecase/FetchRingContacts$Response;", "()V", "execute", "Lio/reactivex/Single;", "request", "Request", "Response", "app_release"})
public final class FetchRingContacts extends SingleUseCase<FetchRingContacts.Request, FetchRingContacts.Response> {

    @Metadata(mv = {1, 1, 15}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/tencent/qqmusiccall/backend/framework/ring/usecase/FetchRingContacts$Request;", "Lcom/tencent/blackkey/common/frameworks/usecase/RequestValue;", "()V", "app_release"})
    public static final class Request implements RequestValue {
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0013\u0012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\u0002\u0010\u0005R\u0017\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\b",
            d2 = {"Lcom/tencent/qqmusiccall/backend/framework/ring/usecase/FetchRingContacts$Response;", "Lcom/tencent/blackkey/common/frameworks/usecase/ResponseValue;", "contacts", "", "Lcom/tencent/qqmusiccall/backend/framework/contacts/persistence/RingContact;", "(Ljava/util/List;)V", "getContacts", "()Ljava/util/List;", "app_release"})
    public static final class Response implements ResponseValue {

        private final List<RingContact> contacts;

        public Response(List<RingContact> contacts) {
            Intrinsics.checkParameterIsNotNull(contacts, "contacts");
            this.contacts = contacts;
        }

        public final List<RingContact> getContacts() {
            return this.contacts;
        }
    }

    @Override
    protected Single<Response> execute(Request request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Single<Response> result = AppContext.companion.getInstance()
                .getManager(RingContactManager.class).loadContacts().map((Function) ResponseMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "manager<RingContactManag\u2026ct().map { Response(it) }");
        return result;
    }
}
