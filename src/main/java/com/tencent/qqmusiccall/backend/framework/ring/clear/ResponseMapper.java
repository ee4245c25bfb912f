package com.tencent.qqmusiccall.backend.framework.ring.clear;

import io.reactivex.functions.Function;

import com.tencent.qqmusiccall.backend.framework.contacts.persistence.RingContact;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H\n\u00a2\u0006\u0002\b\u0005",
    d2 = {"<anonymous>", "Lcom/tencent/qqmusiccall/backend/framework/ring/usecase/FetchRingContacts$Response;", "it", "", "Lcom/tencent/qqmusiccall/backend/framework/contacts/persistence/RingContact;", "apply"})
final class ResponseMapper<T, R> implements Function<T, R> {
    public static final ResponseMapper INSTANCE = new ResponseMapper<>();

    @Override
    public Object apply(Object o) {
        return toResponse((List) o);
    }

    public final FetchRingContacts.Response toResponse(List<RingContact> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new FetchRingContacts.Response(it);
    }
}
