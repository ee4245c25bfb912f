package com.tencent.blackkey.exception;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0003\n\0\bf\u0018\u00002\u00020\u0001J\u001a\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b", d2 = {"Lcom/tencent/blackkey/exception/IExceptionReader;",
        "", "getHumanReadable", "", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "e",
        "", "exception_release"})
public interface IExceptionReader {
    String getHumanReadable(IModularContext context, Throwable e);
}
