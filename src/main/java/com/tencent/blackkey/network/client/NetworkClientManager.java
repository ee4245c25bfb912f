package com.tencent.blackkey.network.client;

import com.tencent.blackkey.common.frameworks.moduler.IManager;

/**
 * The network client's manager, which the app binds in its manager mapping.
 */
public interface NetworkClientManager extends IManager {
}
