package com.tencent.blackkey.backend.frameworks.noti.impl;

import com.tencent.blackkey.backend.frameworks.noti.INotiHubNode;
import com.tencent.blackkey.backend.frameworks.noti.INotiLeafNode;
import com.tencent.blackkey.backend.frameworks.noti.INotiNode;
import com.tencent.blackkey.backend.frameworks.noti.INotiStatusMerger;
import com.tencent.blackkey.backend.frameworks.noti.NodeId;
import com.tencent.blackkey.backend.frameworks.noti.NotiNodePool;
import com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent;

import kotlin.Metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Default factory of creating noti node.
 */
@Metadata(mv = {1, 1, 16}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u0006H\u0016\u00a8\u0006\t", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/impl/DefaultNodeFactory;", "Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodePool$INodeFactory;", "()V", "createHub", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiHubNode;", "id", "Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "createLeaf", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiLeafNode;", "noti_release"})
public final class DefaultNodeFactory implements NotiNodePool.INodeFactory {
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public com.tencent.blackkey.backend.frameworks.noti.INotiLeafNode createLeaf(@org.jetbrains.annotations.NotNull()
    com.tencent.blackkey.backend.frameworks.noti.NodeId id) {
        return new NotiLeafNode(id);
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public com.tencent.blackkey.backend.frameworks.noti.INotiHubNode createHub(@org.jetbrains.annotations.NotNull()
    com.tencent.blackkey.backend.frameworks.noti.NodeId id) {
        return new NotiHubNode(id, new INotiStatusMerger() {
            // Picks the latest visible event, or a Gone event when none is visible.
            @java.lang.Override()
            public NotiStatusEvent apply(@org.jetbrains.annotations.NotNull() INotiNode mergerNode,
                    @org.jetbrains.annotations.NotNull() List<NotiStatusEvent> t) {
                List<NotiStatusEvent> visibleEvents = new ArrayList<>();
                for (NotiStatusEvent event : t) {
                    if (event.getStatus().getVisible()) {
                        visibleEvents.add(event);
                    }
                }
                NotiStatusEvent latest = null;
                for (NotiStatusEvent event : visibleEvents) {
                    if (latest == null || latest.getTimestamp() < event.getTimestamp()) {
                        latest = event;
                    }
                }
                if (latest != null) {
                    return latest;
                }
                return new NotiStatusEvent(mergerNode.getId(), NotiStatus.Gone.INSTANCE, System.currentTimeMillis());
            }
        });
    }
    
    public DefaultNodeFactory() {
        super();
    }
}
