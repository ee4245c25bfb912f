package com.tencent.qqmusiccall.backend.framework.phonecall.contract;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", d2 = {"Lcom/tencent/qqmusiccall/backend/framework/phonecall/contract/ICallReject;", "Lcom/tencent/qqmusiccall/backend/framework/phonecall/contract/IOperator;", "reject", "", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "app_release"})
public interface ICallReject extends Operator {

    @Metadata(mv = {1, 1, 15})
    public final class CallRejectDefaults {
        public static boolean reject(ICallReject callReject, IModularContext iModularContext) {
            Intrinsics.checkParameterIsNotNull(iModularContext, "context");
            return Operator.OperatorDefaults.canOperate((Operator)callReject, iModularContext);
        }
    }

    void reject(IModularContext iModularContext);

}
