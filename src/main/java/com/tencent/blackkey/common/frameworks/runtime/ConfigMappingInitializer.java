/*
 * Callback that fills a caller-supplied map from one class to another.
 */
package com.tencent.blackkey.common.frameworks.runtime;

import java.util.Map;

public interface ConfigMappingInitializer {
    void initiateMapping(Map<Class<? extends Object>, Class<? extends Object>> mapping);
}
