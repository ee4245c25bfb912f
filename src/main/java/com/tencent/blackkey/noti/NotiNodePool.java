/*
 * Builds notification nodes from a tree of NodeIds in two phases: addRoot and addChild shape the
 * id tree, then initAll creates a node for every id reachable from each root, after which the
 * shape is frozen. Nodes come from the supplied factory, one per id, and are cached in two maps:
 * leaves for ids without children and hubs for the rest. A hub receives its child nodes as it is
 * created. Every public method synchronizes on the pool.
 */
package com.tencent.blackkey.noti;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NotiNodePool {
    private final INodeFactory factory;
    private final Map<NodeId, INotiHubNode> hubNodes;
    private boolean initiated;
    private final Map<NodeId, INotiLeafNode> leafNodeView;
    private final Map<NodeId, INotiLeafNode> leafNodes;
    private final List<NodeId> rootIds;

    public interface INodeFactory {
        INotiHubNode createHub(NodeId nodeId);

        INotiLeafNode createLeaf(NodeId nodeId);
    }

    public NotiNodePool(INodeFactory iNodeFactory) {
        Intrinsics.checkParameterIsNotNull(iNodeFactory, "factory");
        this.factory = iNodeFactory;
        this.leafNodes = new LinkedHashMap();
        this.hubNodes = new LinkedHashMap();
        this.rootIds = new ArrayList();
        // Aliases the leafNodes map itself rather than a copy.
        this.leafNodeView = this.leafNodes;
    }

    public final synchronized NodeId addRoot(String str) {
        NodeId nodeId;
        Intrinsics.checkParameterIsNotNull(str, "id");
        // Once initAll has run, adding ids throws IllegalStateException.
        if (this.initiated) {
            throw new IllegalStateException("call this before finishInit");
        }
        nodeId = new NodeId(str);
        this.rootIds.add(nodeId);
        return nodeId;
    }

    public final synchronized NodeId addChild(NodeId nodeId, String str) {
        NodeId nodeId2;
        Intrinsics.checkParameterIsNotNull(nodeId, "parent");
        Intrinsics.checkParameterIsNotNull(str, "childId");
        if (this.initiated) {
            throw new IllegalStateException("call this before finishInit");
        }
        // A child id is the parent id, a dot and the child name; for example, parent "a" and child
        // "b" give "a.b".
        nodeId2 = new NodeId(nodeId.getId() + '.' + str);
        // If a child with the same full id already exists, NodeId.addChild skips it, but the new,
        // unattached id is still returned.
        nodeId.addChild(nodeId2);
        return nodeId2;
    }

    public final synchronized INotiNode getNode(NodeId nodeId) {
        Intrinsics.checkParameterIsNotNull(nodeId, "nodeId");
        // Does not check initiated, so before initAll this builds nodes on demand, and an id
        // outside the tree still gets a node.
        return resolveNode(nodeId);
    }

    public final synchronized void initAll() {
        if (this.initiated) {
            throw new IllegalStateException("initiated already");
        }
        // Resolving a root recursively resolves its whole subtree.
        for (NodeId resolveNode : this.rootIds) {
            resolveNode(resolveNode);
        }
        // If a factory call throws, initiated stays false and any nodes already made stay cached.
        this.initiated = true;
    }

    public final synchronized NodeId findNodeId(String str) {
        Intrinsics.checkParameterIsNotNull(str, "id");
        NodeId nodeId;
        for (NodeId nodeId2 : this.rootIds) {
            // Uses a fresh cell per root, so the first root whose subtree matches wins.
            Ref.ObjectRef found = new Ref.ObjectRef();
            found.element = (NodeId) null;
            nodeId2.visitTree(new FindByIdVisitor(found, str));
            nodeId = (NodeId) found.element;
            if (nodeId != null) {
                return nodeId;
            }
        }
        return null;
    }

    // Ids without children become leaf nodes, all others hub nodes.
    private final INotiNode resolveNode(NodeId nodeId) {
        if (nodeId.getChildren().isEmpty()) {
            return (INotiNode) getOrCreateLeaf(nodeId);
        }
        return getOrCreateHub(nodeId);
    }

    private final INotiLeafNode getOrCreateLeaf(NodeId nodeId) {
        Map map = this.leafNodes;
        Object obj = map.get(nodeId);
        if (obj == null) {
            obj = this.factory.createLeaf(nodeId);
            map.put(nodeId, obj);
        }
        return (INotiLeafNode) obj;
    }

    private final INotiHubNode getOrCreateHub(NodeId nodeId) {
        Map map = this.hubNodes;
        Object obj = map.get(nodeId);
        if (obj == null) {
            INotiHubNode node = this.factory.createHub(nodeId);
            obj = node;
            for (NodeId child : nodeId.getChildren()) {
                // Child nodes are resolved depth-first before the hub is stored in the map.
                node.add(resolveNode(child));
            }
            map.put(nodeId, obj);
        }
        return (INotiHubNode) obj;
    }
}
