package com.tencent.qqmusiccall.backend.noti;

import com.tencent.blackkey.backend.frameworks.noti.INotiHubNode;
import com.tencent.blackkey.backend.frameworks.noti.INotiLeafNode;
import com.tencent.blackkey.backend.frameworks.noti.INotiNode;
import com.tencent.blackkey.backend.frameworks.noti.INotiStatus;
import com.tencent.blackkey.backend.frameworks.noti.INotiStatusMerger;
import com.tencent.blackkey.backend.frameworks.noti.NodeId;
import com.tencent.blackkey.backend.frameworks.noti.NotiNodePool;
import com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent;
import com.tencent.blackkey.backend.frameworks.noti.impl.NotiHubNode;
import com.tencent.blackkey.backend.frameworks.noti.impl.NotiLeafNode;
import com.tencent.blackkey.backend.frameworks.noti.impl.NotiStatus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001:\u0001\rB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\t\u001a\u00020\n\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u000e", d2 = {"Lcom/tencent/qqmusiccall/backend/usecase/noti/NotiAdapter;",
        "", "()V", "factory", "Lcom/tencent/qqmusiccall/backend/usecase/noti/NotiAdapter$NodeFactory;", "nodePool",
        "Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodePool;", "getNodePool",
        "()Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodePool;", "rootNode",
        "Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "getRootNode",
        "()Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "NodeFactory", "app_release"})
public final class NotiAdapter {
    public static final NotiAdapter INSTANCE = new NotiAdapter();
    private static final NodeFactory factory = new NodeFactory();
    private static final NotiNodePool nodePool = new NotiNodePool((NotiNodePool.INodeFactory) factory);
    private static final NodeId rootNode = nodePool.createRootId("root");

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u0006H\u0016\u00a8\u0006\t", d2 = {"Lcom/tencent/qqmusiccall/backend/usecase/noti/NotiAdapter$NodeFactory;",
            "Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodePool$INodeFactory;", "()V", "createHub",
            "Lcom/tencent/blackkey/backend/frameworks/noti/INotiHubNode;", "id",
            "Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "createLeaf",
            "Lcom/tencent/blackkey/backend/frameworks/noti/INotiLeafNode;", "app_release"})
    public static final class NodeFactory implements NotiNodePool.INodeFactory {
        @Override
        public INotiLeafNode createLeaf(NodeId id) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            return new NotiLeafNode(id);
        }

        @Override
        public INotiHubNode createHub(NodeId id) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            return new NotiHubNode(id, new INotiStatusMerger() {
                // Picks the newest event whose status passes the check; falls back to Gone
                @Override
                public NotiStatusEvent apply(INotiNode mergerNode, List<NotiStatusEvent> t) {
                    Intrinsics.checkParameterIsNotNull(mergerNode, "mergerNode");
                    Intrinsics.checkParameterIsNotNull(t, "t");
                    Collection<NotiStatusEvent> filtered = new ArrayList<>();
                    for (NotiStatusEvent event : t) {
                        if (event.getStatus().getVisible()) {
                            filtered.add(event);
                        }
                    }
                    Iterator<NotiStatusEvent> iterator = filtered.iterator();
                    NotiStatusEvent latest;
                    if (!iterator.hasNext()) {
                        latest = null;
                    } else {
                        latest = iterator.next();
                        if (iterator.hasNext()) {
                            long timestamp = latest.getTimestamp();
                            do {
                                NotiStatusEvent next = iterator.next();
                                long nextTimestamp = next.getTimestamp();
                                if (timestamp < nextTimestamp) {
                                    latest = next;
                                    timestamp = nextTimestamp;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    if (latest != null) {
                        return latest;
                    }
                    return new NotiStatusEvent(mergerNode.getId(), (INotiStatus) NotiStatus.Gone.INSTANCE, System.currentTimeMillis());
                }
            });
        }
    }

    public final NotiNodePool getNodePool() {
        return nodePool;
    }

    public final NodeId getRootNode() {
        return rootNode;
    }

    private NotiAdapter() {
    }
}
