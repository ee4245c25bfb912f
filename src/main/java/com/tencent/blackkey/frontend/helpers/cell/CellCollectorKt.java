package com.tencent.blackkey.frontend.helpers.cell;

import com.tencent.blackkey.frontend.frameworks.cell.PlayableMediaCell;
import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.cell.PlayableMediaCollectionCell;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0F\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u001a,\u0010\u0002\u001a\b\u0012\u0004\u0012\u0002H\u00040\u0003\"\f\b\0\u0010\u0004*\u0006\u0012\u0002\b\u00030\u0005*\u00020\u00062\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u0002H\u00040\b\u001aB\u0010\t\u001a\u00020\n*\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\b\b\u0002\u0010\u000e\u001a\u00020\u000f2\b\b\u0002\u0010\u0010\u001a\u00020\u00112\b\b\u0002\u0010\u0012\u001a\u00020\u00112\b\b\u0002\u0010\u0013\u001a\u00020\u00112\u0006\u0010\u0014\u001a\u00020\u000f\u001aH\u0010\t\u001a\u00020\n*\u0006\u0012\u0002\b\u00030\u00052\u0006\u0010\f\u001a\u00020\r2\b\b\u0002\u0010\u000e\u001a\u00020\u000f2\b\b\u0002\u0010\u0010\u001a\u00020\u00112\b\b\u0002\u0010\u0012\u001a\u00020\u00112\b\b\u0002\u0010\u0013\u001a\u00020\u00112\b\b\u0002\u0010\u0014\u001a\u00020\u000f\u001a\u0012\u0010\t\u001a\u00020\u0015*\u00020\u00162\u0006\u0010\f\u001a\u00020\r\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", d2 = {"TAG", "", "collect", "", "T", "Lcom/tencent/blackkey/frontend/frameworks/cell/PlayableMediaCell;", "Lcom/tencent/blackkey/frontend/frameworks/cell/ICellContainer;", "clazz", "Ljava/lang/Class;", "play", "Lio/reactivex/Completable;", "Lcom/tencent/blackkey/frontend/frameworks/cell/PlayableAudioCell;", "view", "Landroid/view/View;", "includeSibling", "", "appendMode", "", "shiftMode", "repeatMode", "continueIfCantPlay", "", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "platform_release"})
public final class CellCollectorKt {
    public static final <T extends PlayableMediaCell<?>> List<T> collectCells(ICellContainer collect, Class<T> clazz) {
        Intrinsics.checkParameterIsNotNull(collect, "$this$collect");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Collection matching = (Collection) CollectionsKt.filterIsInstance((Iterable) collect.getItems(), clazz);
        Iterable groups = (Iterable) CollectionsKt.filterIsInstance((Iterable) collect.getItems(), PlayableMediaCollectionCell.class);
        Collection visibleGroups = new ArrayList();
        for (Object group : groups) {
            if (!((PlayableMediaCollectionCell) group).getExclusive()) {
                visibleGroups.add(group);
            }
        }
        Collection children = new ArrayList();
        for (Object group : visibleGroups) {
            CollectionsKt.addAll(children, (Iterable) CollectionsKt.filterIsInstance((Iterable) ((PlayableMediaCollectionCell) group).getChildren(), clazz));
        }
        Iterable combined = (Iterable) CollectionsKt.plus(matching, (Iterable) children);
        Collection visible = new ArrayList();
        for (Object cell : combined) {
            if (!((PlayableMediaCell) cell).getExclusive()) {
                visible.add(cell);
            }
        }
        return (List) visible;
    }
}
