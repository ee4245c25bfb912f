package com.tencent.blackkey.frontend.frameworks.viewmodel;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = {"\0T\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u001e\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0010!\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\f\n\u0002\u0010\u001c\n\u0002\b\u0002\u001a\"\u0010\0\u001a\u00020\u00012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u001a4\u0010\u0006\u001a\u00020\u0007*\u00020\b2\f\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\n2\u0006\u0010\f\u001a\u00020\u00072\u0012\u0010\r\u001a\u000e\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\u00010\u000e\u001a\u001f\u0010\u000f\u001a\b\u0012\u0004\u0012\u0002H\u00100\u0003\"\n\b\0\u0010\u0010\u0018\u0001*\u00020\u0004*\u00020\u0004H\u0086\b\u001a0\u0010\u0011\u001a\u00020\u0012\"\b\b\0\u0010\u0010*\u00020\u0004*\u00020\u00042\f\u0010\u0013\u001a\b\u0012\u0004\u0012\u0002H\u00100\u00142\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u0002H\u00100\u0016\u001a;\u0010\u0017\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00070\u0018\"\n\b\0\u0010\u0010\u0018\u0001*\u00020\u0004*\u00020\b2\u0014\b\u0002\u0010\r\u001a\u000e\u0012\u0004\u0012\u0002H\u0010\u0012\u0004\u0012\u00020\u00010\u000eH\u0086\b\u001a+\u0010\u0019\u001a\u00020\u0007\"\u0006\b\0\u0010\u0010\u0018\u0001*\u00020\b2\u0014\b\u0002\u0010\r\u001a\u000e\u0012\u0004\u0012\u0002H\u0010\u0012\u0004\u0012\u00020\u00010\u000eH\u0086\b\u001a\u001c\u0010\u001a\u001a\u0004\u0018\u0001H\u0010\"\u0006\b\0\u0010\u0010\u0018\u0001*\u00020\bH\u0086\b\u00a2\u0006\u0002\u0010\u001b\u001a%\u0010\u001a\u001a\u0004\u0018\u0001H\u0010\"\u0004\b\0\u0010\u0010*\u00020\b2\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u0002H\u00100\u0016\u00a2\u0006\u0002\u0010\u001c\u001a0\u0010\u001d\u001a\u0004\u0018\u0001H\u0010\"\u0006\b\0\u0010\u0010\u0018\u0001*\u00020\b2\u0012\u0010\r\u001a\u000e\u0012\u0004\u0012\u0002H\u0010\u0012\u0004\u0012\u00020\u00010\u000eH\u0086\b\u00a2\u0006\u0002\u0010\u001e\u001a\u0010\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020\u000b0\u0003*\u00020\b\u001a\n\u0010 \u001a\u00020\u0001*\u00020\b\u001a!\u0010!\u001a\u00020\u0012\"\n\b\0\u0010\u0010\u0018\u0001*\u00020\u000b*\u00020\b2\u0006\u0010\"\u001a\u00020\u0001H\u0086\b\u001a\u0012\u0010#\u001a\u00020\u0012*\u00020\b2\u0006\u0010\"\u001a\u00020\u0001\u001a\u0010\u0010$\u001a\u00020\u0007*\b\u0012\u0004\u0012\u00020\u00040%\u001a\n\u0010&\u001a\u00020\u0001*\u00020\b\u00a8\u0006'"}, d2 = {"checkNeedOrder", "", "source", "", "Lcom/tencent/blackkey/frontend/frameworks/cell/ICell;", "ordered", "addAllAt", "", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "children", "", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "defaultIndex", "predicate", "Lkotlin/Function1;", "collectDeep", "T", "collectRecursive", "", "to", "", "clazz", "Ljava/lang/Class;", "findSuccessiveSubListIndexes", "Lkotlin/Pair;", "firstIndexOf", "firstIsInstanceOrNull", "(Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;)Ljava/lang/Object;", "(Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;Ljava/lang/Class;)Ljava/lang/Object;", "firstOrNull", "(Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;Lkotlin/jvm/functions/Function1;)Ljava/lang/Object;", "getSelectedItems", "isAnyItemSelected", "setItemsSelected", "value", "setSelectedForAll", "sumAllEntry", "", "toggleSelectionForAll", "platform_release"})
public final class ListViewModelKt {

    public static final boolean isAnyItemSelected(IListViewModel baseViewModel) {
        Intrinsics.checkParameterIsNotNull(baseViewModel, "$this$isAnyItemSelected");
        Iterable iterable = (Iterable) baseViewModel.getItems();
        Collection itemViewModels = new ArrayList();
        for (Object item : iterable) {
            if (item instanceof IItemViewModel) {
                itemViewModels.add(item);
            }
        }
        Iterable<IItemViewModel> iterable2 = (Iterable) itemViewModels;
        Collection selectableItems = new ArrayList();
        for (Object item : iterable2) {
            if (((IItemViewModel) item).getSelectable()) {
                selectableItems.add(item);
            }
        }
        Iterable<IItemViewModel> iterable3 = (Iterable) selectableItems;
        if ((iterable3 instanceof Collection) && ((Collection) iterable3).isEmpty()) {
            return false;
        }
        for (IItemViewModel baseItemViewModel : iterable3) {
            if (baseItemViewModel.getSelected()) {
                return true;
            }
        }
        return false;
    }

    public static final <T> T firstIsInstanceOrNull(IListViewModel baseViewModel, Class<T> cls) {
        Intrinsics.checkParameterIsNotNull(baseViewModel, "$this$firstIsInstanceOrNull");
        Intrinsics.checkParameterIsNotNull(cls, "clazz");
        return (T) SequencesKt.firstOrNull(SequencesKt.filterIsInstance(CollectionsKt.asSequence(baseViewModel.getItems()), cls));
    }

    public static final <T extends ICell> void collectRecursive(ICell iCell, List<T> list, Class<T> cls) {
        Intrinsics.checkParameterIsNotNull(iCell, "$this$collectRecursive");
        Intrinsics.checkParameterIsNotNull(list, "to");
        Intrinsics.checkParameterIsNotNull(cls, "clazz");
        if (cls.isAssignableFrom(iCell.getClass())) {
            ((List) list).add(iCell);
        }
        if (iCell instanceof ICellContainer) {
            for (ICell childCell : ((ICellContainer) iCell).getItems()) {
                collectRecursive(childCell, list, cls);
            }
        } else if (iCell instanceof ICompositeCell) {
            for (ICell childCell2 : ((ICompositeCell) iCell).getList()) {
                collectRecursive(childCell2, list, cls);
            }
        }
    }
}
