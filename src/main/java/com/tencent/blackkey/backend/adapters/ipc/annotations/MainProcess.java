package com.tencent.blackkey.backend.adapters.ipc.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标识，该方法/接口 只能执行/被访问 在 MAIN PROCESS
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MainProcess {
}
