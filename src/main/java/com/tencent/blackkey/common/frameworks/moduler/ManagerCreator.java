package com.tencent.blackkey.common.frameworks.moduler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the class the runtime creates for a manager or config type that no mapping binds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ManagerCreator {
    Class<?> implementation() default Object.class;

    Class<?> defaultImpl() default Object.class;
}
