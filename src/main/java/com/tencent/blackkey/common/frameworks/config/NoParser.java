package com.tencent.blackkey.common.frameworks.config;

import io.reactivex.functions.BiFunction;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0*\u0004\b\0\u0010\u00012\u001a\u0012\u0004\u0012\u0002H\u0001\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00010\u0003\u0012\u0004\u0012\u0002H\u00010\u0002B\u0005\u00a2\u0006\u0002\u0010\u0004J#\u0010\u0005\u001a\u00028\u00002\u0006\u0010\u0006\u001a\u00028\u00002\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00028\u00000\u0003H\u0016\u00a2\u0006\u0002\u0010\b\u00a8\u0006\t", d2 = {"Lcom/tencent/blackkey/common/frameworks/config/NoParser;", "OUT", "Lio/reactivex/functions/BiFunction;", "Ljava/lang/Class;", "()V", "apply", "json", "outClass", "(Ljava/lang/Object;Ljava/lang/Class;)Ljava/lang/Object;", "config_release"})
public final class NoParser<OUT> implements BiFunction {
    @Override
    public Object apply(Object json, Object outClass) {
        return parse((OUT) json, (Class) outClass);
    }

    public OUT parse(OUT out, Class<OUT> outClass) {
        Intrinsics.checkParameterIsNotNull(outClass, "outClass");
        return out;
    }
}
