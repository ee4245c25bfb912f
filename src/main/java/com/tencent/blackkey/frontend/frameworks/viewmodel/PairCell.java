package com.tencent.blackkey.frontend.frameworks.viewmodel;

import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

@Metadata(mv = {
        1,
        1,
        16
}, d1 = {
        "\u0000$\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010 \n\u0002\b\n\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\b&\u0018\u0000*\b\b\u0000\u0010\u0001*\u00020\u00022\u00020\u00022\u00020\u0003B\u0013\u0012\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00028\u00000\u0005\u00a2\u0006\u0002\u0010\u0006J\u0012\u0010\u000f\u001a\u00020\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u0014R\u0015\u0010\u0007\u001a\u0004\u0018\u00018\u0000\u00a2\u0006\n\n\u0002\u0010\n\u001a\u0004\b\b\u0010\tR\u0017\u0010\u0004\u001a\b\u0012\u0004\u0012\u00028\u00000\u0005\u00a2\u0006\b\n\u0000\u001a\u0004\b\u000b\u0010\fR\u0015\u0010\r\u001a\u0004\u0018\u00018\u0000\u00a2\u0006\n\n\u0002\u0010\n\u001a\u0004\b\u000e\u0010\t\u00a8\u0006\u0013"
}, d2 = {
        "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/PairCell;",
        "T",
        "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;",
        "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/ICompositeCell;",
        "list",
        "",
        "(Ljava/util/List;)V",
        "first",
        "getFirst",
        "()Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;",
        "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;",
        "getList",
        "()Ljava/util/List;",
        "second",
        "getSecond",
        "onParent",
        "",
        "parent",
        "Lcom/tencent/blackkey/frontend/frameworks/cell/ICellContainer;",
        "platform_release"
})
public abstract class PairCell<T extends IItemViewModel> extends IItemViewModel implements ICompositeCell {
    private final T first;
    private final List<T> list;
    private final T second;

    @Override
    public final List<T> getList() {
        return this.list;
    }

    public final T getFirst() {
        return this.first;
    }

    public final T getSecond() {
        return this.second;
    }

    public PairCell(List<? extends T> list) {
        super(0L, 1, null);
        Intrinsics.checkParameterIsNotNull(list, "list");
        List<T> list2 = (List) list;
        this.list = list2;
        this.first = CollectionsKt.getOrNull(this.list, 0);
        this.second = CollectionsKt.getOrNull(this.list, 1);
        Iterator it = this.list.iterator();
        while (it.hasNext()) {
            ((IItemViewModel) it.next()).setParent(getParent());
        }
    }

    @Override
    protected void onParent(ICellContainer iCellContainer) {
        IItemViewModel baseItemViewModel = this.first;
        if (baseItemViewModel != null) {
            baseItemViewModel.setParent(iCellContainer);
        }
        IItemViewModel baseItemViewModel2 = this.second;
        if (baseItemViewModel2 != null) {
            baseItemViewModel2.setParent(iCellContainer);
        }
    }
}
