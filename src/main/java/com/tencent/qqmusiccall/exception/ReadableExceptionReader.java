/*
 * Exception reader that provides no human-readable text: after null-checking the throwable, it
 * returns null for every input.
 */
package com.tencent.qqmusiccall.exception;

import com.tencent.blackkey.common.frameworks.exception.IExceptionReader;
import com.tencent.blackkey.common.frameworks.moduler.Implementation;

import kotlin.jvm.internal.Intrinsics;

@Implementation
public final class ReadableExceptionReader implements IExceptionReader {
    @Override
    public String getHumanReadable(Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        return null;
    }
}
