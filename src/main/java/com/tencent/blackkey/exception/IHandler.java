/*
 * Serializable callback that receives a throwable and reports a boolean result.
 */
package com.tencent.blackkey.exception;

import java.io.Serializable;

public interface IHandler extends Serializable {
    boolean handle(Throwable th);
}
