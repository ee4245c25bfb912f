package com.tencent.blackkey.frontend.frameworks.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.adapters.databinding.BindingRecyclerViewAdapterEx;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * A list of cells bound to a RecyclerView: its cells, how each binds (item binding) and is laid out,
 * its selection, edit mode and load state. A cell's operation the list doesn't handle goes on to the
 * list's own parent.
 */
public abstract class CellListViewModel extends BaseCell implements ICellContainer, ListViewModelComponent {
    private final List<ICell> items;
    private final ObservableBoolean edit = new ObservableBoolean(false);
    private final ObservableField<LoadStateView.LoadState> loadState = new ObservableField<>(LoadStateView.LoadState.Success.INSTANCE);
    private final List<ICell> selection = new ArrayList<>();
    private List<? extends RecyclerView.ItemDecoration> decorations;
    private final BaseObservable childrenSelection = new BaseObservable();
    private final int[] paddings = {-1, -1, -1, -1};
    private final List<ListViewModelComponent> components = new ArrayList<>();

    public CellListViewModel(long id, List<ICell> items) {
        super(id);
        this.items = items == null ? new ObservableArrayList<ICell>() : items;
        // The list is the parent of every cell put in it: a cell's operation goes to its list.
        if (this.items instanceof ObservableList) {
            ((ObservableList<ICell>) this.items).addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<ICell>>() {
                @Override
                public void onChanged(ObservableList<ICell> sender) {
                    onItemRangeInserted(sender, 0, sender.size());
                }

                @Override
                public void onItemRangeChanged(ObservableList<ICell> sender, int start, int count) {
                    onItemRangeInserted(sender, start, count);
                }

                @Override
                public void onItemRangeInserted(ObservableList<ICell> sender, int start, int count) {
                    for (int i = start; i < start + count && i < sender.size(); i++) {
                        adopt(sender.get(i));
                    }
                }

                @Override
                public void onItemRangeMoved(ObservableList<ICell> sender, int from, int to, int count) {
                }

                @Override
                public void onItemRangeRemoved(ObservableList<ICell> sender, int start, int count) {
                }
            });
        }
        for (ICell cell : this.items) {
            adopt(cell);
        }
    }

    private void adopt(ICell cell) {
        if (cell instanceof IItemViewModel) {
            ((IItemViewModel) cell).setParent(this);
        } else if (cell instanceof BaseCell) {
            ((BaseCell) cell).setParent(this);
        }
    }

    public CellListViewModel(long id, List<ICell> items, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? null : items);
    }

    public CellListViewModel(long id) {
        this(id, null);
    }

    @Override
    public List<ICell> getItems() {
        return items;
    }

    @Override
    public ObservableBoolean getEdit() {
        return edit;
    }

    @Override
    public BindingRecyclerViewAdapterEx.ItemRecyclable getItemRecyclable() {
        return null;
    }

    @Override
    public List<RecyclerView.ItemDecoration> getDecorations() {
        return (List<RecyclerView.ItemDecoration>) decorations;
    }

    @Override
    public void setDecorations(List<? extends RecyclerView.ItemDecoration> decorations) {
        this.decorations = decorations;
    }

    @Override
    public boolean onOperation(View view, int operation, ICell cell) {
        for (Function4<? super CellListViewModel, ? super View, ? super Integer, ? super ICell, Boolean> listener : operationListeners) {
            if (listener.invoke(this, view, operation, cell)) {
                return true;
            }
        }
        return onOperation(view, operation);
    }

    @Override
    public BindingRecyclerViewAdapter.ItemIds<ICell> getItemIds() {
        return null;
    }

    @Override
    public BindingRecyclerViewAdapter.ViewHolderFactory getViewHolderFactory() {
        return null;
    }

    @Override
    public Function0<BindingRecyclerViewAdapterEx<ICell>> getAdapter() {
        // its CellBindingComponent sends a row's taps to the cell (onOperation 99)
        return ComponentRecyclerAdapter::new;
    }

    @Override
    public ObservableField<LoadStateView.LoadState> getLoadState() {
        return loadState;
    }

    @Override
    public abstract ItemBinding<ICell> getItemBinding();

    @Override
    public abstract LayoutManagers.LayoutManagerFactory getLayoutManager();

    private final List<Function4<? super CellListViewModel, ? super View, ? super Integer, ? super ICell, Boolean>> operationListeners = new ArrayList<>();

    /** Offered each cell's operation before the list's own handling (list, view, operation, cell); true when handled. */
    public final void addOperationListener(Function4<? super CellListViewModel, ? super View, ? super Integer, ? super ICell, Boolean> listener) {
        operationListeners.add(listener);
    }

    public final void clear() {
        items.clear();
    }

    public final void replaceItems(List<? extends ICell> cells) {
        items.clear();
        items.addAll(cells);
        for (ICell cell : cells) {
            adopt(cell);
        }
    }

    public final void addItem(ICell cell) {
        items.add(cell);
        adopt(cell);
    }

    public final boolean remove(ICell cell) {
        return items.remove(cell);
    }

    public final boolean addAll(java.util.Collection<? extends ICell> cells) {
        boolean changed = items.addAll(cells);
        for (ICell cell : cells) {
            adopt(cell);
        }
        return changed;
    }

    public final List<ICell> getSelection() {
        return selection;
    }

    /** What works on the list's cells while the list lives (favourite state, playing state...). */
    public final List<ListViewModelComponent> getComponents() {
        return components;
    }

    /** Changes whenever a child cell is selected or unselected. */
    public final BaseObservable getChildrenSelection() {
        return childrenSelection;
    }

    /** The list's paddings (start, top, end, bottom) in pixels; -1 keeps the view's own. */
    public final int[] getPaddings() {
        return paddings;
    }

    final void updateSelection(ICell cell, boolean selected) {
        selection.remove(cell);
        if (selected) {
            selection.add(cell);
        }
        childrenSelection.notifyChange();
    }

    /**
     * The list is done with: its components and selection are let go. The cells stay: a closed action sheet's
     * callback still finds the chosen cell's place among them.
     */
    public void onDestroy() {
        for (ListViewModelComponent component : components) {
            component.onDestroy();
        }
        components.clear();
        selection.clear();
    }
}
