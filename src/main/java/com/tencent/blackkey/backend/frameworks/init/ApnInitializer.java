package com.tencent.blackkey.backend.frameworks.init;

import android.content.Context;

import com.tencent.blackkey.apn.NetworkUtil;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "invoke"})
final class ApnInitializer extends Lambda<Unit> implements Function0<Unit> {
    final Context $context;

    ApnInitializer(Context context) {
        super(0);
        this.$context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        initApn();
        return Unit.INSTANCE;
    }

    public final void initApn() {
        NetworkUtil.init(this.$context);
    }
}
