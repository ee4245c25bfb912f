/*
 * Runtime-visible type annotation carrying three required class names: a manager mapping, a config
 * mapping and a manager-config mapping.
 */
package com.tencent.blackkey.common.frameworks.moduler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface GenerateFactory {
    String managerMappingClassName();
    String configMappingClassName();
    String managerConfigMappingClassName();
}
