package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.common.json.GsonHelper;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "invoke"})
final class GsonInitializer extends Lambda<Unit> implements Function0<Unit> {
    public static final GsonInitializer INSTANCE = new GsonInitializer();

    GsonInitializer() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        initGson();
        return Unit.INSTANCE;
    }

    public final void initGson() {
        GsonHelper.init(GsonBuilderConfigurer.INSTANCE);
        com.tencent.qqmusiccommon.util.parser.GsonHelper.gson = GsonHelper.gson();
        try {
            // The song url manager's module parser reads the utils helper: the same configured Gson there.
            com.tencent.blackkey.common.utils.GsonHelper.init(GsonBuilderConfigurer.INSTANCE::invoke);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
