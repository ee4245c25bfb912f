package com.tencent.blackkey.frontend.frameworks.viewmodel;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;

import java.util.List;

import kotlin.jvm.functions.Function4;

/**
 * The cell list under its other version's name: a {@link CellListViewModel} whose cells are replaced
 * at once, with an operation handler that sees a cell's operation before the list's parent does.
 */
public abstract class IListViewModel extends BaseViewModel {
    private Function4<? super IListViewModel, ? super View, ? super Integer, ? super ICell, Boolean> operation;

    public IListViewModel(long id, List<ICell> items) {
        super(id, items);
    }

    public IListViewModel(long id) {
        super(id);
    }

    public final void setOperation(Function4<? super IListViewModel, ? super View, ? super Integer, ? super ICell, Boolean> operation) {
        this.operation = operation;
    }

    public void setCells(List<? extends ICell> cells) {
        List<ICell> items = getItems();
        items.clear();
        items.addAll(cells);
    }

    // Mask bit 2 leaves the second argument at its default.
    public static void setCells$default(IListViewModel vm, List<? extends ICell> cells, Object unused, int mask, Object marker) {
        vm.setCells(cells);
    }

    public static void setItems$default(IListViewModel vm, List<? extends ICell> cells, Object unused, int mask, Object marker) {
        vm.setCells(cells);
    }

    public void onSelectedChanged(ICell cell, boolean selected) {
        updateSelection(cell, selected);
    }

    @Override
    public boolean onOperation(View view, int operation, ICell cell) {
        if (this.operation != null && this.operation.invoke(this, view, operation, cell)) {
            return true;
        }
        return super.onOperation(view, operation, cell);
    }
}
