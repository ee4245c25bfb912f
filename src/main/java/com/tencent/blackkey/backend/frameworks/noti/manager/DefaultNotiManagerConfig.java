package com.tencent.blackkey.backend.frameworks.noti.manager;

import com.tencent.blackkey.backend.frameworks.noti.INotiStatus;
import com.tencent.blackkey.backend.frameworks.noti.NodeId;
import com.tencent.blackkey.backend.frameworks.noti.NotiNodePool;
import com.tencent.blackkey.backend.frameworks.noti.impl.DefaultNodeFactory;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.storage.StorageMode;

import kotlin.Metadata;
import kotlin.collections.MapsKt;

import java.util.Map;

@Metadata(mv = {1, 1, 16}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0017\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H\u0016R$\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u0005\u0012\b\u0012\u0006\u0012\u0002\b\u00030\u00060\u0004X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0014\u0010\t\u001a\u00020\nX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0011", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/manager/DefaultNotiManagerConfig;", "Lcom/tencent/blackkey/backend/frameworks/noti/manager/INotiManagerConfig;", "()V", "initialStatus", "", "Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiStatus;", "getInitialStatus", "()Ljava/util/Map;", "nodePool", "Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodePool;", "getNodePool", "()Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodePool;", "notiStorage", "Lcom/tencent/blackkey/component/storage/Storage;", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "noti_release"})
public class DefaultNotiManagerConfig implements INotiManagerConfig {
    private final NotiNodePool nodePool = new NotiNodePool(new DefaultNodeFactory());
    private final Map<NodeId, INotiStatus<?>> initialStatus = MapsKt.emptyMap();

    @Override
    public StorageDir notiStorage(IModularContext context) {
        return context.getStorageManager().getStorage(StorageMode.INNER, "noti");
    }

    @Override
    public NotiNodePool getNodePool() {
        return this.nodePool;
    }

    @Override
    public Map<NodeId, INotiStatus<?>> getInitialStatus() {
        return this.initialStatus;
    }
}
