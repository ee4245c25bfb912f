package com.tencent.blackkey.frontend.frameworks.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.cell.ICellEntry;
import com.tencent.blackkey.platform.BR;

import kotlin.Metadata;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {
        1,
        1,
        16
}, d1 = {
        "\0P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0011\n\u0002\u0010\u0002\n\0\b&\u0018\u00002\u00020\u00012\u00020\u0002B\u000f\u0012\b\b\u0002\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0018\u00102\u001a\u00020\r2\u0006\u0010\u001d\u001a\u00020\u001a2\u0006\u0010\u001f\u001a\u00020\u001eH\u0017J\u0012\u00103\u001a\u0002042\b\u0010'\u001a\u0004\u0018\u00010\u0007H\u0014R(\u0010\b\u001a\u0004\u0018\u00010\u00072\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007@@X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR&\u0010\u000e\u001a\u00020\r2\u0006\u0010\u0006\u001a\u00020\r8W@VX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012R&\u0010\u0013\u001a\u00020\r2\u0006\u0010\u0006\u001a\u00020\r8W@VX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0010\"\u0004\b\u0015\u0010\u0012R\u0014\u0010\u0003\u001a\u00020\u0004X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017Rg\u0010\u0018\u001aO\u0012\u0013\u0012\u00110\u001a\u00a2\u0006\f\b\u001b\u0012\b\b\u001c\u0012\u0004\b\b(\u001d\u0012\u0013\u0012\u00110\u001e\u00a2\u0006\f\b\u001b\u0012\b\b\u001c\u0012\u0004\b\b(\u001f\u0012\u0013\u0012\u00110 \u00a2\u0006\f\b\u001b\u0012\b\b\u001c\u0012\u0004\b\b(!\u0012\u0004\u0012\u00020\r\u0018\u00010\u0019j\u0004\u0018\u0001`\"X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b#\u0010$\"\u0004\b%\u0010&R\u0013\u0010'\u001a\u0004\u0018\u00010\u00078F\u00a2\u0006\u0006\u001a\u0004\b(\u0010\nR&\u0010)\u001a\u00020\r2\u0006\u0010\u0006\u001a\u00020\r8W@VX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b*\u0010\u0010\"\u0004\b+\u0010\u0012R&\u0010,\u001a\u00020\r2\u0006\u0010\u0006\u001a\u00020\r8W@VX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b-\u0010\u0010\"\u0004\b.\u0010\u0012R&\u0010/\u001a\u00020\r2\u0006\u0010\u0006\u001a\u00020\r8G@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b0\u0010\u0010\"\u0004\b1\u0010\u0012\u00a8\u00065"
}, d2 = {
        "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;",
        "Lcom/tencent/blackkey/frontend/frameworks/cell/ICellEntry;",
        "Landroidx/databinding/BaseObservable;",
        "id",
        "",
        "(J)V",
        "value",
        "Lcom/tencent/blackkey/frontend/frameworks/cell/ICellContainer;",
        "_parent",
        "get_parent$platform_release",
        "()Lcom/tencent/blackkey/frontend/frameworks/cell/ICellContainer;",
        "set_parent$platform_release",
        "(Lcom/tencent/blackkey/frontend/frameworks/cell/ICellContainer;)V",
        "",
        "deletable",
        "getDeletable",
        "()Z",
        "setDeletable",
        "(Z)V",
        "draggable",
        "getDraggable",
        "setDraggable",
        "getId",
        "()J",
        "operationDelegation",
        "Lkotlin/Function3;",
        "Landroid/view/View;",
        "Lkotlin/ParameterName;",
        "name",
        "view",
        "",
        "operation",
        "Lcom/tencent/blackkey/frontend/frameworks/cell/ICell;",
        "item",
        "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/LeafOperation;",
        "getOperationDelegation",
        "()Lkotlin/jvm/functions/Function3;",
        "setOperationDelegation",
        "(Lkotlin/jvm/functions/Function3;)V",
        "parent",
        "getParent",
        "selectable",
        "getSelectable",
        "setSelectable",
        "selected",
        "getSelected",
        "setSelected",
        "visible",
        "getVisible",
        "setVisible",
        "onOperation",
        "onParent",
        "",
        "platform_release"
})
public abstract class IItemViewModel extends BaseObservable implements ICellEntry {
    private Function3<? super View, ? super Integer, ? super ICell, Boolean> operationDelegation;
    private ICellContainer delegate;
    private boolean selected;
    private boolean selectable;
    private final long id;
    private boolean visible;

    public IItemViewModel(long id) {
        this.id = id;
        visible = true;
    }

    // bit 0 of mask set means the id was not given and defaults to 0
    public IItemViewModel(long id, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : id);
    }

    @Override
    public long getId() {
        return id;
    }

    public final void setOperationDelegation(Function3<? super View, ? super Integer, ? super ICell, Boolean> operationDelegation) {
        this.operationDelegation = operationDelegation;
    }

    @Override
    public boolean onOperation(View view, int operation) {
        Function3<? super View, ? super Integer, ? super ICell, Boolean> operationDelegation = this.operationDelegation;
        if (operationDelegation != null && operationDelegation.invoke(view, operation, this).booleanValue()) {
            return true;
        }
        return ICellEntry.EntryOperationDefaults.onOperation(this, view, operation);
    }

    public final ICellContainer getCurrentParent() {
        return this.delegate;
    }

    public final void setParent(ICellContainer cellAdapter) {
        if (Intrinsics.areEqual(this.delegate, cellAdapter)) {
            return;
        }
        this.delegate = cellAdapter;
        onParent(cellAdapter);
    }

    @Override
    public final ICellContainer getParent() {
        return this.delegate;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean value) {
        if (this.selected == value) {
            return;
        }
        this.selected = value;
        notifyPropertyChanged(BR.selected);

        // let the owning list know about the selection change
        ICellContainer cellContainer = getParent();
        if (!(cellContainer instanceof IListViewModel)) {
            cellContainer = null;
        }
        IListViewModel viewModel = (IListViewModel) cellContainer;
        if (viewModel != null) {
            viewModel.onSelectedChanged(this, value);
        }
    }

    public boolean getSelectable() {
        return this.selectable;
    }

    public void setSelectable(boolean value) {
        if (this.selectable == value) {
            return;
        }
        this.selectable = value;
        notifyPropertyChanged(BR.selectable);
    }

    private boolean deletable;
    private boolean draggable;

    public boolean getDeletable() {
        return this.deletable;
    }

    public void setDeletable(boolean value) {
        if (this.deletable != value) {
            this.deletable = value;
            notifyPropertyChanged(BR.deletable);
        }
    }

    public boolean getDraggable() {
        return this.draggable;
    }

    public void setDraggable(boolean value) {
        if (this.draggable != value) {
            this.draggable = value;
            notifyPropertyChanged(BR.draggable);
        }
    }

    public IItemViewModel() {
        this(0L, 1, null);
    }

    protected void onParent(ICellContainer parent) {
    }
}
