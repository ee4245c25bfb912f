package com.tencent.qqmusiccall.frontend.utils.videoselect.datasource;

import androidx.databinding.ListChangeRegistry;
import androidx.databinding.ObservableList;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

import kotlin.Metadata;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

@Metadata(mv = {1, 1, 15}, d1 = {"\0t\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\u001e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0010)\n\u0002\b\u0002\n\u0002\u0010+\n\u0002\b\u0004\n\u0002\u0010\0\n\u0002\b\u0011\n\u0002\u0018\u0002\n\u0002\b\u0002\b\0\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u00032\u00020\u0004:\u0001EB\u0005\u00a2\u0006\u0002\u0010\u0005J\u0015\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\u0017J\u001d\u0010\u0014\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u00112\u0006\u0010\u0016\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\u001aJ\u001e\u0010\u001b\u001a\u00020\u00152\u0006\u0010\u0019\u001a\u00020\u00112\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00028\u00000\u001dH\u0016J\u0016\u0010\u001b\u001a\u00020\u00152\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00028\u00000\u001dH\u0016J\"\u0010\u001e\u001a\u00020\u00182\u0018\u0010\u001f\u001a\u0014\u0012\u000e\b\u0001\u0012\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u0003\u0018\u00010 H\u0016J\b\u0010!\u001a\u00020\u0018H\u0016J\u0016\u0010\"\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00028\0H\u0096\u0002\u00a2\u0006\u0002\u0010\u0017J\u0016\u0010#\u001a\u00020\u00152\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00028\u00000\u001dH\u0016J\u0016\u0010$\u001a\u00028\u00002\u0006\u0010\u0019\u001a\u00020\u0011H\u0096\u0002\u00a2\u0006\u0002\u0010%J\u0015\u0010&\u001a\u00020\u00112\u0006\u0010\u0016\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010'J\b\u0010(\u001a\u00020\u0015H\u0016J\u0017\u0010)\u001a\u0010\u0012\f\u0012\n \b*\u0004\u0018\u00018\08\u00000*H\u0096\u0002J\u0015\u0010+\u001a\u00020\u00112\u0006\u0010\u0016\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010'J\u000e\u0010,\u001a\b\u0012\u0004\u0012\u00028\u00000-H\u0016J\u0016\u0010,\u001a\b\u0012\u0004\u0012\u00028\u00000-2\u0006\u0010\u0019\u001a\u00020\u0011H\u0016J\"\u0010.\u001a\u00020\u00182\u0006\u0010/\u001a\u00020\u00112\u0006\u00100\u001a\u00020\u00112\b\u00101\u001a\u0004\u0018\u000102H\u0016J\u0018\u00103\u001a\u00020\u00182\u0006\u0010/\u001a\u00020\u00112\u0006\u00100\u001a\u00020\u0011H\u0016J\u0018\u00104\u001a\u00020\u00182\u0006\u00105\u001a\u00020\u00112\u0006\u00106\u001a\u00020\u0011H\u0016J\u0018\u00107\u001a\u00020\u00182\u0006\u0010/\u001a\u00020\u00112\u0006\u00100\u001a\u00020\u0011H\u0016J\u0015\u00108\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\u0017J\u0016\u00109\u001a\u00020\u00152\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00028\u00000\u001dH\u0016J\u0015\u0010:\u001a\u00028\u00002\u0006\u0010\u0019\u001a\u00020\u0011H\u0016\u00a2\u0006\u0002\u0010%J\"\u0010;\u001a\u00020\u00182\u0018\u0010\u001f\u001a\u0014\u0012\u000e\b\u0001\u0012\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u0003\u0018\u00010 H\u0016J\u0016\u0010<\u001a\u00020\u00152\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00028\u00000\u001dH\u0016J&\u0010=\u001a\n \b*\u0004\u0018\u00018\08\u00002\u0006\u0010\u0019\u001a\u00020\u00112\u0006\u0010\u0016\u001a\u00028\0H\u0096\u0002\u00a2\u0006\u0002\u0010>J&\u0010?\u001a\u0010\u0012\f\u0012\n \b*\u0004\u0018\u00018\08\u00000\u00072\u0006\u0010@\u001a\u00020\u00112\u0006\u0010A\u001a\u00020\u0011H\u0016J\u0014\u0010B\u001a\u00020\u00182\f\u0010C\u001a\b\u0012\u0004\u0012\u00028\u00000DR\"\u0010\u0006\u001a\u0010\u0012\f\u0012\n \b*\u0004\u0018\u00018\08\u00000\u00078BX\u0082\u0004\u00a2\u0006\u0006\u001a\u0004\b\t\u0010\nR\u0014\u0010\u000b\u001a\b\u0012\u0004\u0012\u00028\u00000\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0010\u001a\u00020\u00118VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0012\u0010\u0013\u00a8\u0006F"}, d2 = {"Lcom/tencent/qqmusiccall/frontend/utils/videoselect/datasource/ListUpdateObservableList;",
        "T", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;",
        "Landroidx/databinding/ObservableList;", "Landroidx/recyclerview/widget/ListUpdateCallback;", "()V", "_list",
        "", "kotlin.jvm.PlatformType", "get_list", "()Ljava/util/List;", "differ",
        "Landroidx/paging/AsyncPagedListDiffer;", "listCallback", "listeners",
        "Landroidx/databinding/ListChangeRegistry;", "size", "", "getSize", "()I", "add", "", "element",
        "(Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;)Z", "", "index",
        "(ILcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;)V", "addAll", "elements", "",
        "addOnListChangedCallback", "listener", "Landroidx/databinding/ObservableList$OnListChangedCallback;", "clear",
        "contains", "containsAll", "get", "(I)Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;",
        "indexOf", "(Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;)I", "isEmpty", "iterator", "",
        "lastIndexOf", "listIterator", "", "onChanged", "position", "count", "payload", "", "onInserted", "onMoved",
        "fromPosition", "toPosition", "onRemoved", "remove", "removeAll", "removeAt", "removeOnListChangedCallback",
        "retainAll", "set",
        "(ILcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;)Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;",
        "subList", "fromIndex", "toIndex", "submitList", "list", "Landroidx/paging/PagedList;",
        "ObservableListUpdateCallback", "app_release"})
public final class ListUpdateObservableList<T extends IItemViewModel> implements ObservableList, ListUpdateCallback {

    private final ListChangeRegistry listeners = new ListChangeRegistry();
    private final ListUpdateCallback listCallback = new ObservableListUpdateCallback();
    private final AsyncPagedListDiffer<T> differ = new AsyncPagedListDiffer<T>((ListUpdateCallback) this,
            new AsyncDifferConfig.Builder<T>(new DiffItemCallback<T>()).build());

    // Falls back to an empty list until a paged list has been submitted.
    private List<T> get_list() {
        AbstractList<T> it = differ.getCurrentList();
        return it == null ? new ArrayList<T>() : it;
    }

    @Override
    public void add(int index, Object element) {
        insertItem(index, (T) element);
    }

    @Override
    public boolean add(Object element) {
        return addItem((T) element);
    }

    @Override
    public final boolean contains(Object element) {
        return (element instanceof IItemViewModel) ? containsItem((T) element) : false;
    }

    @Override
    public Object get(int index) {
        return getItem(index);
    }

    @Override
    public final int indexOf(Object element) {
        return (element instanceof IItemViewModel) ? indexOfItem((T) element) : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        return (element instanceof IItemViewModel) ? lastIndexOfItem((T) element) : -1;
    }

    @Override
    public Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public final boolean remove(Object element) {
        return (element instanceof IItemViewModel) ? removeItem((T) element) : false;
    }

    @Override
    public Object set(int index, Object element) {
        return setItem(index, (T) element);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public void addOnListChangedCallback(ObservableList.OnListChangedCallback listener) {
        listeners.add(listener);
    }

    @Override
    public void removeOnListChangedCallback(ObservableList.OnListChangedCallback listener) {
        listeners.remove(listener);
    }

    public final void submitList(PagedList<T> list) {
        differ.submitList(list);
    }

    public T getItem(int index) {
        T item = differ.getItem(index);
        if (item == null) {
            Intrinsics.throwNpe();
        }
        return item;
    }

    public int getSize() {
        return this.differ.getItemCount();
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        this.listCallback.onChanged(position, count, payload);
    }

    @Override
    public void onInserted(int position, int count) {
        this.listCallback.onInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        this.listCallback.onRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        this.listCallback.onMoved(fromPosition, toPosition);
    }

    @Override
    public boolean addAll(int index, Collection elements) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public boolean addAll(Collection elements) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public void clear() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    public boolean addItem(T element) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    public void insertItem(int index, T element) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public ListIterator<T> listIterator() {
        return get_list().listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int index) {
        return get_list().listIterator(index);
    }

    public boolean removeItem(T element) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public boolean removeAll(Collection elements) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    public T removeAt(int index) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public boolean retainAll(Collection elements) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    public T setItem(int index, T element) {
        return get_list().set(index, element);
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        return get_list().subList(fromIndex, toIndex);
    }

    public boolean containsItem(T element) {
        return get_list().contains(element);
    }

    @Override
    public boolean containsAll(Collection elements) {
        return get_list().containsAll(elements);
    }

    public int indexOfItem(T element) {
        return get_list().indexOf(element);
    }

    @Override
    public boolean isEmpty() {
        return differ.getItemCount() == 0;
    }

    @Override
    public Iterator<T> iterator() {
        return get_list().iterator();
    }

    public int lastIndexOfItem(T element) {
        return get_list().lastIndexOf(element);
    }

    @Override
    public Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        return CollectionToArray.toArray(this, array);
    }

    // Forwards differ updates to the registered list change listeners.
    @Metadata(mv = {1, 1, 15}, d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\0\n\u0002\b\u0006\b\u0080\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\"\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00062\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0016J\u0018\u0010\n\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u0006H\u0016J\u0018\u0010\u000b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\u00062\u0006\u0010\r\u001a\u00020\u0006H\u0016J\u0018\u0010\u000e\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u0006H\u0016\u00a8\u0006\u000f"}, d2 = {"Lcom/tencent/qqmusiccall/frontend/utils/videoselect/datasource/ListUpdateObservableList$ObservableListUpdateCallback;",
            "Landroidx/recyclerview/widget/ListUpdateCallback;",
            "(Lcom/tencent/qqmusiccall/frontend/utils/videoselect/datasource/ListUpdateObservableList;)V", "onChanged",
            "", "position", "", "count", "payload", "", "onInserted", "onMoved", "fromPosition", "toPosition",
            "onRemoved", "app_release"})
    public final class ObservableListUpdateCallback implements ListUpdateCallback {

        @Override
        public void onChanged(int position, int count, Object payload) {
            listeners.notifyChanged(ListUpdateObservableList.this, position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            listeners.notifyRemoved(ListUpdateObservableList.this, position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            listeners.notifyMoved(ListUpdateObservableList.this, fromPosition, toPosition, 1);
        }

        @Override
        public void onInserted(int position, int count) {
            listeners.notifyInserted(ListUpdateObservableList.this, position, count);
        }
    }
}
