package com.tencent.blackkey.backend.frameworks.statistics.path;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Metadata;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.UnaryOperator;

@Metadata(mv = {1, 1, 16}, d1 = "\0R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\0\n\u0002\u0010!\n\0\n\u0002\u0010\b\n\u0002\b\b\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\u001e\n\u0002\b\u0006\n\u0002\u0010(\n\u0002\b\u0002\n\u0002\u0010*\n\0\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0007\u0018\0 +2\u00020\u00012\b\u0012\u0004\u0012\u00020\u00000\u0002:\u0001+B\u001d\u0012\u000e\b\u0002\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00000\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u0011\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\0H\u0096\u0003J\u0017\u0010\u0011\u001a\u00020\u000f2\f\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00000\u0013H\u0096\u0001J\t\u0010\u0014\u001a\u00020\u0006H\u00d6\u0001J\u0011\u0010\u0015\u001a\u00020\u00002\u0006\u0010\u0016\u001a\u00020\u0006H\u0096\u0003J\u0011\u0010\u0017\u001a\u00020\u00062\u0006\u0010\u0010\u001a\u00020\0H\u0096\u0001J\t\u0010\u0018\u001a\u00020\u000fH\u0096\u0001J\u000f\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\u00000\u001aH\u0096\u0003J\u0011\u0010\u001b\u001a\u00020\u00062\u0006\u0010\u0010\u001a\u00020\0H\u0096\u0001J\u000f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u00000\u001dH\u0096\u0001J\u0017\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u00000\u001d2\u0006\u0010\u0016\u001a\u00020\u0006H\u0096\u0001J\u000e\u0010\u001e\u001a\u00020\u001f2\u0006\u0010 \u001a\u00020\0J\u000e\u0010!\u001a\u00020\u001f2\u0006\u0010 \u001a\u00020\0J\u001f\u0010\"\u001a\b\u0012\u0004\u0012\u00020\u00000\u00022\u0006\u0010#\u001a\u00020\u00062\u0006\u0010$\u001a\u00020\u0006H\u0096\u0001J\b\u0010%\u001a\u00020&H\u0016J\u0019\u0010'\u001a\u00020\u001f2\u0006\u0010(\u001a\u00020)2\u0006\u0010*\u001a\u00020\u0006H\u00d6\u0001R\u001a\u0010\u0005\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00000\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0012\u0010\f\u001a\u00020\u0006X\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b\r\u0010\t\u00a8\u0006,", d2 = {"Lcom/tencent/blackkey/backend/frameworks/statistics/path/MediaPathNode;", "Landroid/os/Parcelable;", "", "nodes", "", "nodeId", "", "(Ljava/util/List;I)V", "getNodeId", "()I", "setNodeId", "(I)V", "size", "getSize", "contains", "", "element", "containsAll", "elements", "", "describeContents", "get", "index", "indexOf", "isEmpty", "iterator", "", "lastIndexOf", "listIterator", "", "pop", "", "node", "push", "subList", "fromIndex", "toIndex", "toString", "", "writeToParcel", "parcel", "Landroid/os/Parcel;", "flags", "Companion", "tracker_release"})
public final class MediaPathNode implements Parcelable, KMappedMarker, List {
    public static final Companion companion = new Companion(null);
    public static final android.os.Parcelable.Creator CREATOR = new ParcelCreator();
    private final List<MediaPathNode> nodes;
    private int nodeId;

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/tencent/blackkey/backend/frameworks/statistics/path/MediaPathNode$Companion;", "", "()V", "ID_UNDEFINED", "", "tracker_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Metadata(mv = {1, 1, 16})
    public static final class ParcelCreator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            int remaining = parcel.readInt();
            Collection nodes = new ArrayList(remaining);
            while (true) {
                int i = remaining - 1;
                if (remaining == 0) {
                    break;
                }
                nodes.add((MediaPathNode) MediaPathNode.CREATOR.createFromParcel(parcel));
                remaining = i;
            }
            return new MediaPathNode((List) nodes, parcel.readInt());
        }

        @Override
        public final Object[] newArray(int i) {
            return new MediaPathNode[i];
        }
    }

    public MediaPathNode(List<MediaPathNode> nodes, int nodeId) {
        Intrinsics.checkParameterIsNotNull(nodes, "nodes");
        this.nodes = nodes;
        this.nodeId = nodeId;
    }

    public MediaPathNode(List nodes, int nodeId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List) new ArrayList() : nodes, nodeId);
    }

    @Override
    public final boolean contains(Object element) {
        if (element instanceof MediaPathNode) {
            return containsNode((MediaPathNode) element);
        }
        return false;
    }

    @Override
    public Object get(int index) {
        return getNode(index);
    }

    @Override
    public final int indexOf(Object element) {
        if (element instanceof MediaPathNode) {
            return indexOfNode((MediaPathNode) element);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof MediaPathNode) {
            return lastIndexOfNode((MediaPathNode) element);
        }
        return -1;
    }

    @Override
    public final int size() {
        return getSize();
    }

    public final int getNodeId() {
        return this.nodeId;
    }

    public final void setNodeId(int i) {
        this.nodeId = i;
    }

    public final synchronized void push(MediaPathNode node) {
        Intrinsics.checkParameterIsNotNull(node, "node");
        if (!this.nodes.contains(node)) {
            this.nodes.add(node);
        }
    }

    public final synchronized void pop(MediaPathNode node) {
        Intrinsics.checkParameterIsNotNull(node, "node");
        this.nodes.remove(node);
    }

    @Override
    public String toString() {
        return "MediaPathNode:{id: " + this.nodeId + ", nodes: [" + this.nodes + "]}";
    }

    public boolean containsNode(MediaPathNode element) {
        Intrinsics.checkParameterIsNotNull(element, "element");
        return this.nodes.contains(element);
    }

    @Override
    public void add(int index, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public int indexOfNode(MediaPathNode element) {
        Intrinsics.checkParameterIsNotNull(element, "element");
        return this.nodes.indexOf(element);
    }

    public int lastIndexOfNode(MediaPathNode element) {
        Intrinsics.checkParameterIsNotNull(element, "element");
        return this.nodes.lastIndexOf(element);
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean containsAll(Collection elements) {
        Intrinsics.checkParameterIsNotNull(elements, "elements");
        return this.nodes.containsAll(elements);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSize() {
        return this.nodes.size();
    }

    @Override
    public boolean isEmpty() {
        return this.nodes.isEmpty();
    }

    @Override
    public Iterator<MediaPathNode> iterator() {
        return this.nodes.iterator();
    }

    public MediaPathNode getNode(int index) {
        MediaPathNode node = this.nodes.get(index);
        Intrinsics.checkExpressionValueIsNotNull(node, "get(...)");
        return node;
    }

    @Override
    public ListIterator<MediaPathNode> listIterator() {
        return this.nodes.listIterator();
    }

    @Override
    public ListIterator<MediaPathNode> listIterator(int i) {
        return this.nodes.listIterator(i);
    }

    @Override
    public Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void replaceAll(UnaryOperator unaryOperator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void sort(Comparator comparator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public List<MediaPathNode> subList(int fromIndex, int toIndex) {
        return this.nodes.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public Object[] toArray(Object[] objArr) {
        return CollectionToArray.toArray(this, objArr);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Collection collection = this.nodes;
        parcel.writeInt(collection.size());
        for (MediaPathNode node : (Collection<MediaPathNode>) collection) {
            node.writeToParcel(parcel, 0);
        }
        parcel.writeInt(this.nodeId);
    }
}
