/*
 * Runtime-visible type annotation whose config member defaults to NoConfig when no config class is
 * given.
 */
package com.tencent.blackkey.common.frameworks.moduler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Export {
    Class<?> config() default NoConfig.class;
}
