package com.tencent.blackkey.exception;

import kotlin.Metadata;

import java.io.Serializable;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0003\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", d2 = {"Lcom/tencent/blackkey/exception/IHandler;",
        "Ljava/io/Serializable;", "handle", "", "e", "", "exception_release"})
public interface ExceptionHandler2 extends Serializable {
    boolean handle(Throwable e);
}
