package com.tencent.blackkey.backend.adapters.ipc.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标识，该方法/接口 在 MAIN 与 PLAY 的行为不同
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MultipleProcess {
}
