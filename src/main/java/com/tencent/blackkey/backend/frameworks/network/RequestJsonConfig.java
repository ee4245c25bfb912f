package com.tencent.blackkey.backend.frameworks.network;

import com.google.gson.JsonObject;
import com.tencent.blackkey.common.json.Json;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003", d2 = {"<anonymous>",
        "", "Lcom/tencent/blackkey/common/utils/Json$Companion$Builder;", "invoke"})
final class RequestJsonConfig extends Lambda implements Function1 {
    public static final RequestJsonConfig INSTANCE = new RequestJsonConfig();

    public final void configure(Json.Companion.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        new JsonObject();
    }

    @Override
    public Object invoke(Object obj) {
        configure((Json.Companion.Builder) obj);
        return Unit.INSTANCE;
    }

    RequestJsonConfig() {
        super(1);
    }
}
