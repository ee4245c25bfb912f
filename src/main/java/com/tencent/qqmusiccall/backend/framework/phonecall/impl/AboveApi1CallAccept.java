package com.tencent.qqmusiccall.backend.framework.phonecall.impl;

import android.os.Build;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.qqmusiccall.backend.framework.phonecall.contract.ICallAccept;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016R\u0014\u0010\u0003\u001a\u00020\u0004X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000b", d2 = {"Lcom/tencent/qqmusiccall/backend/framework/phonecall/impl/AboveAPI1CallAccept;", "Lcom/tencent/qqmusiccall/backend/framework/phonecall/contract/ICallAccept;", "()V", "minApiLevel", "", "getMinApiLevel", "()I", "accept", "", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "app_release"})
public final class AboveApi1CallAccept implements ICallAccept {
    private final int minApiLevel = Build.VERSION_CODES.BASE;

    @Override
    public boolean canOperate(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return ICallAccept.CallAcceptDefaults.accept(this, context);
    }

    @Override
    public int getMinApiLevel() {
        return this.minApiLevel;
    }

    @Override
    public void accept(IModularContext context) {
        try {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Key code 79 is KEYCODE_HEADSETHOOK, which answers the ringing call.
            Runtime.getRuntime().exec("input keyevent 79");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
