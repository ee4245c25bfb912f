package com.tencent.portal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明一个页面的 url, 启动方式 (launcher 名) 和所需的拦截器 (rules)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Destination {
    String url();

    String launcher() default "activity";

    String description() default "";

    String[] rules() default {};
}
