/*
 * Manager contract, marked with @ManagerCreator, that exposes the current CDN string and looks up
 * a CDN's index.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.ManagerCreator;

@ManagerCreator()
public abstract interface CdnManager extends IManager {
    
    public abstract int findCdnIndex(java.lang.String cdn);
    
    public abstract java.lang.String getCdn();
}
