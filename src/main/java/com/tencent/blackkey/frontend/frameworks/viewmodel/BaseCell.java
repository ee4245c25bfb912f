/*
 * Base observable list cell that holds an id, a parent container, an optional operation listener
 * and selection and editing flags, and exposes them to data binding. Each setter for a bindable
 * flag returns early when the value is unchanged and otherwise calls notifyPropertyChanged with
 * the matching BR id, so bound views refresh only on real changes. A selection change is also
 * pushed to the parent when that parent is a CellListViewModel, which keeps the list's selection
 * in step with the cell.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.cell.ICellEntry;
import com.tencent.blackkey.platform.BR;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseCell extends BaseObservable implements ICellEntry {
    private final long id;
    /**
     * Optional callback that receives the view, the event id and this cell; its Boolean result
     * decides whether onOperation stops there or falls back to the defaults.
     */
    private Function3<? super View, ? super Integer, ? super ICell, Boolean> operationListener;

    @Override
    public long getId() {
        return this.id;
    }

    public final void setOperationListener(Function3<? super View, ? super Integer, ? super ICell, Boolean> listener) {
        this.operationListener = listener;
    }

    /**
     * The listener gets the first chance at each event. Only when no listener is set, or it
     * returns false, does handling pass to the ICellEntry defaults, so a listener that returns
     * true consumes the event and this method returns true.
     */
    @Override
    public boolean onOperation(View view, int eventId) {
        Function3 ol = this.operationListener;
        if (ol == null || !((Boolean) ol.invoke(view, eventId, this)).booleanValue()) {
            return ICellEntry.EntryOperationDefaults.onOperation(this, view, eventId);
        } else {
            return true;
        }
    }

    /**
     * Hook for subclasses, called by setParent after the new parent is stored; it does nothing by
     * default.
     */
    protected void onParentChanged(ICellContainer parent) {
    }

    private ICellContainer parent;

    /**
     * Setting the same container again is a no-op, compared with the null-safe
     * Intrinsics.areEqual, so onParentChanged fires only on a real change, including when the
     * parent is cleared to null.
     */
    public final void setParent(ICellContainer cellContainer) {
        if (Intrinsics.areEqual(this.parent, cellContainer)) {
            return;
        }

        this.parent = cellContainer;
        onParentChanged(cellContainer);
    }

    @Override
    public final ICellContainer getParent() {
        return this.parent;
    }

    private boolean selected;
    private boolean deletable;
    private boolean draggable;
    private boolean enabled;

    @Override
    public boolean getSelected() {
        return this.selected;
    }

    @Override
    public void setSelected(boolean value) {
        if (this.selected == value) {
            return;
        }

        this.selected = value;

        notifyPropertyChanged(BR.selected);

        // Let the containing list know about the selection change
        ICellContainer parent = this.getParent();
        // A null parent, or a parent that is not a CellListViewModel, gets no selection update.
        if (parent instanceof CellListViewModel) {
            CellListViewModel clv = (CellListViewModel) parent;
            clv.updateSelection(this, value);
        }
    }

    private boolean selectable;

    @Override
    public boolean getSelectable() {
        return this.selectable;
    }

    @Override
    public void setSelectable(boolean value) {
        if (this.selectable == value) {
            return;
        }

        this.selectable = value;

        notifyPropertyChanged(BR.selectable);
    }

    @Override
    public boolean getDeletable() {
        return this.deletable;
    }

    @Override
    public void setDeletable(boolean value) {
        if (this.deletable == value) {
            return;
        }

        this.deletable = value;

        notifyPropertyChanged(BR.deletable);
    }

    @Override
    public boolean getDraggable() {
        return this.draggable;
    }

    @Override
    public void setDraggable(boolean value) {
        if (this.draggable == value) {
            return;
        }

        this.draggable = value;

        notifyPropertyChanged(BR.draggable);
    }

    /**
     * Primary constructor that the other constructors delegate to; enabled starts as true.
     */
    public BaseCell(long id) {
        this.id = id;
        this.enabled = true;
    }

    // An id flagged in mask falls back to 0
    public BaseCell(long id, int mask, DefaultConstructorMarker marker) {
        // Example: BaseCell(42, 1, null) yields id 0 because bit 0 is set, while a mask of 0 keeps
        // 42.
        this((mask & 1) != 0 ? 0L : id);
    }

    /**
     * Passes mask 1, so a cell built without arguments has id 0.
     */
    public BaseCell() {
        this(0L, 1, (DefaultConstructorMarker) null);
    }


}
