/*
 * Runtime-retained annotation that tags a class or method with a url string, readable through
 * reflection while the app runs.
 */
package com.tencent.portal.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于声明类或方法所对应的 url
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE, ElementType.METHOD})
public @interface OpenNative {
    String url();
}
