package com.tencent.qqmusiccall.backend.framework.phonecall.contract;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH\u0016R\u0012\u0010\u0002\u001a\u00020\u0003X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005\u00a8\u0006\n", d2 = {"Lcom/tencent/qqmusiccall/backend/framework/phonecall/contract/IOperator;", "", "minApiLevel", "", "getMinApiLevel", "()I", "canOperate", "", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "app_release"})
public interface Operator {

    @Metadata(mv = {1, 1, 15})
    public final class OperatorDefaults {
        public static boolean canOperate(Operator operator, IModularContext iModularContext) {
            Intrinsics.checkParameterIsNotNull(iModularContext, "context");
            return true;
        }
    }

    default boolean canOperate(IModularContext iModularContext) {
        return OperatorDefaults.canOperate(this, iModularContext);
    }

    int getMinApiLevel();
}
