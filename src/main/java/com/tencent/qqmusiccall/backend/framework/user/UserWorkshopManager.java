package com.tencent.qqmusiccall.backend.framework.user;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

/**
 * The user's own ringtones (trimmed audio and videos), created with the main interface.
 */
public final class UserWorkshopManager implements IManager {
    @Override
    public void onCreate(IModularContext context) {
    }

    @Override
    public void onDestroy(IModularContext context) {
    }
}
