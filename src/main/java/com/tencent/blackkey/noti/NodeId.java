/*
 * An id string placed in a tree: each node keeps its children in insertion order plus a link to
 * its single parent, while equality and hashing use only the id string. addChild enforces one
 * parent per node, and visitTree walks a subtree breadth-first, calling the visitor once per node.
 */
package com.tencent.blackkey.noti;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class NodeId implements Serializable {
    private NodeId parent;
    private final String id;
    /**
     * Returned live by getChildren, so callers can change it without going through addChild.
     */
    private final List<NodeId> children;

    public NodeId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
        this.children = new ArrayList();
    }

    public final String getId() {
        return this.id;
    }

    public final List<NodeId> getChildren() {
        return this.children;
    }

    public final void addChild(NodeId nodeId) {
        Intrinsics.checkParameterIsNotNull(nodeId, "id");
        // A node that is already attached is refused, even under this same parent.
        if (nodeId.parent != null) {
            throw new IllegalArgumentException("nodeId already has a parent. remove first");
        } else if (!this.children.contains(nodeId)) {
            nodeId.parent = this;
            this.children.add(nodeId);
        }
    }

    // Visits this node, then its descendants level by level.
    public final void visitTree(kotlin.jvm.functions.Function1<? super NodeId, Unit> visitor) {
        Intrinsics.checkParameterIsNotNull(visitor, "visitor");
        visitor.invoke(this);
        // After the root is visited, the walk starts from a snapshot copy of the direct children.
        List level = CollectionsKt.toList((Iterable) this.children);
        while (true) {
            if (!level.isEmpty()) {
                Iterable iterable = level;
                for (Object node : iterable) {
                    ((kotlin.jvm.functions.Function1) visitor).invoke(node);
                }
                // Builds the next level by joining every node's children in order; for example,
                // root A with children B and C, where B has child D, visits A, B, C, D.
                Collection arrayList = new ArrayList();
                for (NodeId children : (Iterable<NodeId>) iterable) {
                    CollectionsKt.addAll(arrayList, (Iterable) children.children);
                }
                level = (List) arrayList;
            } else {
                // An empty level means every depth has been visited.
                return;
            }
        }
    }

    @Override
    public java.lang.String toString() {
        return "NodeId(id=" + this.id + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NodeId) {
                NodeId nodeId = (NodeId) obj;
                // Parent and children are ignored, so two separately built nodes with the same id
                // are equal.
                if (Intrinsics.areEqual(this.id, nodeId.id)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.id;
        return str != null ? str.hashCode() : 0;
    }
}
