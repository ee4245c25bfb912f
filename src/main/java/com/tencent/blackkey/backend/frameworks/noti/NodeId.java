package com.tencent.blackkey.backend.frameworks.noti;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\b\t\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010 \n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\b\u0086\b\u0018\u00002\u00020\u0001B\u000f\b\0\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0015\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0002\u001a\u00020\0H\0\u00a2\u0006\u0002\b\u0011J\t\u0010\u0012\u001a\u00020\u0003H\u00c6\u0003J\u000e\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0002\u001a\u00020\0J\u0013\u0010\u0015\u001a\u00020\u00002\b\b\u0002\u0010\u0002\u001a\u00020\u0003H\u00c6\u0001J\u0013\u0010\u0016\u001a\u00020\u00142\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u00d6\u0003J\t\u0010\u0019\u001a\u00020\u001aH\u00d6\u0001J\f\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u00000\u001cJ\u0015\u0010\u001d\u001a\u00020\u00102\u0006\u0010\u0002\u001a\u00020\0H\0\u00a2\u0006\u0002\b\u001eJ\t\u0010\u001f\u001a\u00020\u0003H\u00d6\u0001J\u001a\u0010 \u001a\u00020\u00102\u0012\u0010!\u001a\u000e\u0012\u0004\u0012\u00020\0\u0012\u0004\u0012\u00020\u00100\"R\u0017\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00000\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\"\u0010\f\u001a\u0004\u0018\u00010\u00002\b\u0010\u000b\u001a\u0004\u0018\u00010\0@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000e\u00a8\u0006#", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "Ljava/io/Serializable;", "id", "", "(Ljava/lang/String;)V", "children", "", "getChildren", "()Ljava/util/List;", "getId", "()Ljava/lang/String;", "<set-?>", "parent", "getParent", "()Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "addChild", "", "addChild$noti_release", "component1", "containsDecedents", "", "copy", "equals", "other", "", "hashCode", "", "pathToRoot", "", "removeChild", "removeChild$noti_release", "toString", "walk", "visitor", "Lkotlin/Function1;", "noti_release"})
public final class NodeId implements Serializable {
    private final List<NodeId> children;
    private final String id;
    private NodeId parent;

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

    public final void addChild(NodeId child) {
        Intrinsics.checkParameterIsNotNull(child, "id");
        if (!(child.parent == null)) {
            throw new IllegalArgumentException("nodeId already has a parent. remove first");
        } else if (!this.children.contains(child)) {
            child.parent = this;
            this.children.add(child);
        }
    }

    // Visits this node first, then its descendants level by level.
    public final void walk(Function1<? super NodeId, Unit> visitor) {
        Intrinsics.checkParameterIsNotNull(visitor, "visitor");
        visitor.invoke(this);
        Collection<NodeId> next;
        for (List<NodeId> level = CollectionsKt.toMutableList((Iterable<NodeId>) this.children); !level.isEmpty(); level = (List<NodeId>) next) {
            for (NodeId node : level) {
                visitor.invoke(node);
            }
            next = new ArrayList<>();
            for (NodeId nodeId : level) {
                CollectionsKt.addAll(next, (Iterable<NodeId>) nodeId.children);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeId) || !Intrinsics.areEqual(this.id, ((NodeId) obj).id)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "NodeId(id=" + this.id + ")";
    }
}
