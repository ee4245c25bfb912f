package com.tencent.portal.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明一个页面的 url; 启动方式由类型决定 (Activity, 对话框内容, 操作面板)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PortalRoute {
    String url();
}
