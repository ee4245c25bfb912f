/*
 * Contract for turning any Throwable into a human-readable message string.
 */
package com.tencent.blackkey.common.frameworks.exception;

import com.tencent.blackkey.common.frameworks.moduler.Import;

@Import
public interface IExceptionReader {
    String getHumanReadable(Throwable e);
}
