package com.tencent.blackkey.backend.frameworks.noti;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Metadata(mv = {1, 1, 16}, d1 = "\0R\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010%\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010$\n\u0002\b\u0003\n\u0002\u0010!\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001:\u0001\"B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0013\u001a\u00020\u00072\u0006\u0010\u0014\u001a\u00020\u00072\u0006\u0010\u0015\u001a\u00020\u0016J\u000e\u0010\u0017\u001a\u00020\u00072\u0006\u0010\u0018\u001a\u00020\u0016J\u0010\u0010\u0019\u001a\u0004\u0018\u00010\u00072\u0006\u0010\u0018\u001a\u00020\u0016J\u0006\u0010\u001a\u001a\u00020\u001bJ\u000e\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u0007J\u0010\u0010\u001f\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u0007H\u0002J\u0010\u0010 \u001a\u00020\b2\u0006\u0010\u001e\u001a\u00020\u0007H\u0002J\u0010\u0010!\u001a\u00020\n2\u0006\u0010\u001e\u001a\u00020\u0007H\u0002R\u001a\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\b0\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\t\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\n0\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001d\u0010\r\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\n0\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R\u0014\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00070\u0012X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006#", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodePool;", "", "factory", "Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodePool$INodeFactory;", "(Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodePool$INodeFactory;)V", "createdHubNodes", "", "Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiHubNode;", "createdLeafNodes", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiLeafNode;", "initiated", "", "leafNodes", "", "getLeafNodes", "()Ljava/util/Map;", "rootIdList", "", "createChildId", "parent", "childId", "", "createRootId", "id", "findNode", "finishInit", "", "getNode", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiNode;", "nodeId", "getOrCreate", "getOrCreateHub", "getOrCreateLeaf", "INodeFactory", "noti_release"})
public final class NotiNodePool {

    private final INodeFactory factory;

    private final Map<NodeId, INotiLeafNode> createdLeafNodes;

    private final Map<NodeId, INotiHubNode> createdHubNodes;

    private final List<NodeId> rootIdList;

    private final Map<NodeId, INotiLeafNode> leafNodes;

    private boolean initiated;

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\b", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/NotiNodePool$INodeFactory;", "", "createHub", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiHubNode;", "id", "Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "createLeaf", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiLeafNode;", "noti_release"})
    public interface INodeFactory {
        INotiHubNode createHub(NodeId id);

        INotiLeafNode createLeaf(NodeId id);
    }

    public final synchronized NodeId createChildId(NodeId parent, String childId) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(childId, "childId");
        if (this.initiated) {
            throw new IllegalStateException("call this before finishInit");
        }
        NodeId child = new NodeId(parent.getId() + "." + childId);
        parent.addChild(child);
        return child;
    }

    public NotiNodePool(INodeFactory factory) {
        Intrinsics.checkParameterIsNotNull(factory, "factory");
        this.factory = factory;
        this.createdLeafNodes = new LinkedHashMap();
        this.createdHubNodes = new LinkedHashMap();
        this.rootIdList = new ArrayList();
        this.leafNodes = this.createdLeafNodes;
    }

    public final synchronized NodeId createRootId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        if (this.initiated) {
            throw new IllegalStateException("call this before finishInit");
        }
        NodeId rootId = new NodeId(id);
        this.rootIdList.add(rootId);
        return rootId;
    }

    public final synchronized INotiNode getNode(NodeId nodeId) {
        Intrinsics.checkParameterIsNotNull(nodeId, "nodeId");
        return getOrCreate(nodeId);
    }

    public final synchronized void finishInit() {
        if (this.initiated) {
            throw new IllegalStateException("initiated already");
        }
        for (NodeId rootId : this.rootIdList) {
            getOrCreate(rootId);
        }
        this.initiated = true;
    }

    public final synchronized NodeId findNode(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        for (NodeId rootId : this.rootIdList) {
            Ref.ObjectRef found = new Ref.ObjectRef();
            found.element = null;
            rootId.walk(new NodeIdFinder(found, id));
            if (((NodeId) found.element) != null) {
                return (NodeId) found.element;
            }
        }
        return null;
    }

    // Ids without children become leaf nodes, all others hub nodes.
    private final INotiNode getOrCreate(NodeId nodeId) {
        if (nodeId.getChildren().isEmpty()) {
            return getOrCreateLeaf(nodeId);
        }
        return getOrCreateHub(nodeId);
    }

    private final INotiLeafNode getOrCreateLeaf(NodeId nodeId) {
        Map map = this.createdLeafNodes;
        Object node = map.get(nodeId);
        if (node == null) {
            INotiLeafNode leaf = this.factory.createLeaf(nodeId);
            map.put(nodeId, leaf);
            node = leaf;
        }
        return (INotiLeafNode) node;
    }

    private final INotiHubNode getOrCreateHub(NodeId nodeId) {
        Map map = this.createdHubNodes;
        Object node = map.get(nodeId);
        if (node == null) {
            INotiHubNode hub = this.factory.createHub(nodeId);
            for (NodeId childId : nodeId.getChildren()) {
                hub.addChild(getOrCreate(childId));
            }
            map.put(nodeId, hub);
            node = hub;
        }
        return (INotiHubNode) node;
    }
}
