package com.tencent.blackkey.common.delegate;

import com.tencent.blackkey.common.utils.delegate.WeakReferenceDelegate;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u001a\u0014\u0010\0\u001a\n\u0012\u0006\u0012\u0004\u0018\u0001H\u00020\u0001\"\u0004\b\0\u0010\u0002\u001a\u001f\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u00022\u0006\u0010\u0003\u001a\u0002H\u0002\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"weak", "Lcom/tencent/blackkey/common/utils/kotlin/WeakReferenceDelegate;", "T", "value", "(Ljava/lang/Object;)Lcom/tencent/blackkey/common/utils/kotlin/WeakReferenceDelegate;", "tools-kotlin_release"})
public final class WeakReferenceKt {
    public static final <T> WeakReferenceDelegate<T> weak() {
        return new WeakReferenceDelegate();
    }
}
