package com.tencent.blackkey.backend.frameworks.noti.manager;

import com.tencent.blackkey.backend.frameworks.noti.INotiStatus;
import com.tencent.blackkey.backend.frameworks.noti.NodeId;
import com.tencent.blackkey.backend.frameworks.noti.NotiNodePool;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.storage.StorageDir;

import java.util.Map;

/**
 * What NotiManager takes from the app: where it keeps the statuses, its node pool and the
 * statuses the nodes start with.
 */
public interface INotiManagerConfig {
    StorageDir notiStorage(IModularContext context);

    NotiNodePool getNodePool();

    Map<NodeId, INotiStatus<?>> getInitialStatus();
}
