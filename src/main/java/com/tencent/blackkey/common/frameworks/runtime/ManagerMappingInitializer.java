/*
 * Callback that fills a caller-supplied map from one IManager class to another.
 */
package com.tencent.blackkey.common.frameworks.runtime;

import com.tencent.blackkey.common.frameworks.moduler.IManager;

import java.util.Map;

public interface ManagerMappingInitializer {
    void initiateMapping(Map<Class<? extends IManager>, Class<? extends IManager>> mapping);
}
