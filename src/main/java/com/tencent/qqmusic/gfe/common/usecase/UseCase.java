package com.tencent.qqmusic.gfe.common.usecase;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\0*\b\b\0\u0010\u0001*\u00020\u0002*\b\b\u0001\u0010\u0003*\u00020\u00022\u00020\u0002J(\u0010\u0004\u001a\u00020\u00052\u001e\u0010\u0006\u001a\u001a\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00028\u00010\b\u0012\u0004\u0012\u00020\u00050\u0007H&\u00a8\u0006\t", d2 = {"Lcom/tencent/qqmusic/gfe/common/usecase/UseCase;", "RESP", "", "EXTRA", "execute", "", "callback", "Lkotlin/Function1;", "Lcom/tencent/qqmusic/gfe/common/usecase/UseCaseResult;", "common_release"})
public interface UseCase<RESP, EXTRA> {
    void execute(Function1<? super UseCaseResult<RESP, EXTRA>, Unit> callback);
}
