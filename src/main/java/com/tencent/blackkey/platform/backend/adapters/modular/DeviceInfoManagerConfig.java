/*
 * Gives the device fingerprint framework its identity storage directory, looked up from the app's
 * storage config on every call rather than stored.
 */
package com.tencent.blackkey.platform.backend.adapters.modular;

import com.tencent.blackkey.backend.frameworks.fingerprint.IDeviceInfoManagerConfig;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.platform.AppContext;

public final class DeviceInfoManagerConfig implements IDeviceInfoManagerConfig {
    @Override
    public StorageDir getIdentityStorage() {
        return AppContext.companion.get().getStorageConfig().getIdentityDir();
    }
}
