/*
 * Runtime-visible type annotation carrying a class reference; it defaults to NoConfig when none is
 * given.
 */
package com.tencent.blackkey.common.frameworks.moduler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Config {
    Class<?> value() default NoConfig.class;
}
