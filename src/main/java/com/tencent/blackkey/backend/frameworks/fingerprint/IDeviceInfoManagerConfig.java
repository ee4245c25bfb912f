/*
 * Declares one accessor returning the StorageDir meant for identity data.
 */
package com.tencent.blackkey.backend.frameworks.fingerprint;

import com.tencent.blackkey.storage.StorageDir;

public interface IDeviceInfoManagerConfig {
    StorageDir getIdentityStorage();
}
