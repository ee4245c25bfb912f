package com.tencent.blackkey.common.frameworks.host;

import com.tencent.blackkey.common.frameworks.moduler.IManager;

/**
 * The host's (the app's) own manager, which the app binds in its manager mapping.
 */
public interface HostManager extends IManager {
}
