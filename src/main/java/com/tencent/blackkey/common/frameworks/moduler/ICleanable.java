/*
 * Lets a component report its local cache size and clear that cache.
 */
package com.tencent.blackkey.common.frameworks.moduler;

import java.io.IOException;

public interface ICleanable {
    void cleanLocalCache() throws IOException;

    long getLocalCacheSize();
}
