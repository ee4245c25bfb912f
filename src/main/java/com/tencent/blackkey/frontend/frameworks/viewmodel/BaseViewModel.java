package com.tencent.blackkey.frontend.frameworks.viewmodel;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;

import java.util.List;

/**
 * The cell list under the name the list bindings and some root cells use: a {@link CellListViewModel},
 * and what {@link IListViewModel} builds on.
 */
public abstract class BaseViewModel extends CellListViewModel {
    public BaseViewModel(long id, List<ICell> items) {
        super(id, items);
    }

    public BaseViewModel(long id) {
        super(id);
    }
}
