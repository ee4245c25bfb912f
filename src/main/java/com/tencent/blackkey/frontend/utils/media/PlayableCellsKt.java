/*
 * Helpers that start playback from UI cells and gather playable cells from a cell container.
 * playMediaCell is the entry point: it sends audio cells to playAudioCell and turns any other cell
 * into a Completable that only shows a toast. playAudioCell builds a PlayAudioFromCellRequest from
 * the view's Context and the cell, then runs it on the app's use-case handler.
 * playMediaCell$default fills in defaults for omitted arguments before delegating.
 * collectPlayableCells flattens a container's direct items and the children of its non-exclusive
 * collection cells into one filtered list.
 */
package com.tencent.blackkey.frontend.utils.media;

import android.view.View;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.cell.PlayableAudioCell;
import com.tencent.blackkey.frontend.frameworks.cell.PlayableMediaCell;
import com.tencent.blackkey.frontend.frameworks.cell.PlayableMediaCollectionCell;
import com.tencent.blackkey.frontend.usecases.media.play.PlayAudioFromCellUseCase;
import com.tencent.blackkey.platform.AppContext;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PlayableCellsKt {
    /**
     * Runs PlayAudioFromCellUseCase through the shared use-case handler and passes the flags and
     * ints through to the request unchanged.
     */
    public static final Completable playAudioCell(PlayableAudioCell playableAudioCell, View view, boolean z, int i, int i2, int i3, boolean z2) {
        Intrinsics.checkParameterIsNotNull(playableAudioCell, "receiver$0");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // subscribeOn(io) moves the use case's work onto the IO scheduler, and ignoreElement drops
        // the single result so callers only see completion or error.
        Completable completable = AppContext.Companion.get().getUseCaseHandler().executeSingle((SingleUseCase) new PlayAudioFromCellUseCase(), (RequestValue) new PlayAudioFromCellUseCase.PlayAudioFromCellRequest(view.getContext(), playableAudioCell, z, i, i2, i3, z2)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).ignoreElement();
        if (completable == null) {
            Intrinsics.throwNpe();
        }
        return completable;
    }

    /**
     * Each set bit in mask replaces one argument with its default. For example, mask 6 (bits 2 and
     * 4) forces z = true and i = 3 and keeps the caller's i2, i3 and z2. The view argument has no
     * default.
     */
    public static Completable playMediaCell$default(PlayableMediaCell playableMediaCell, View view, boolean z, int i, int i2, int i3, boolean z2, int mask, Object obj) {
        if ((mask & 2) != 0) {
            z = true;
        }
        if ((mask & 4) != 0) {
            i = 3;
        }
        if ((mask & 8) != 0) {
            i2 = 1;
        }
        if ((mask & 16) != 0) {
            i3 = 2;
        }
        if ((mask & 32) != 0) {
            z2 = false;
        }
        return playMediaCell(playableMediaCell, view, z, i, i2, i3, z2);
    }

    public static final Completable playMediaCell(PlayableMediaCell<?> playableMediaCell, View view, boolean z, int i, int i2, int i3, boolean z2) {
        Intrinsics.checkParameterIsNotNull(playableMediaCell, "receiver$0");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Only PlayableAudioCell instances can actually play here.
        if (playableMediaCell instanceof PlayableAudioCell) {
            return playAudioCell((PlayableAudioCell) playableMediaCell, view, z, i, i2, i3, z2);
        }
        // Any other media cell still gets a Completable, so callers can subscribe the same way. It
        // completes after showing the "cannot play" toast.
        Completable completable = Completable.fromAction((io.reactivex.functions.Action) UnplayableToastAction.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026ast.show(\"\u65e0\u6cd5\u64ad\u653e\u6b64\u9879\u76ee\")\n    }");
        return completable;
    }

    /**
     * Direct items of type cls come first, followed by the cls-typed children of each
     * non-exclusive collection cell in container order. Exclusive cells are then removed from the
     * combined list.
     */
    @SuppressWarnings("unchecked")
    public static final <T extends PlayableMediaCell<?>> List<T> collectPlayableCells(ICellContainer iCellContainer, Class<T> cls) {
        Intrinsics.checkParameterIsNotNull(iCellContainer, "receiver$0");
        Intrinsics.checkParameterIsNotNull(cls, "clazz");
        Collection cells = (Collection) CollectionsKt.filterIsInstance((Iterable) iCellContainer.getItems(), cls);
        List<PlayableMediaCollectionCell> collectionCells = new ArrayList<>();
        // Children of exclusive collection cells are never searched.
        for (Object item : (Iterable) CollectionsKt.filterIsInstance((Iterable) iCellContainer.getItems(), PlayableMediaCollectionCell.class)) {
            if (!((PlayableMediaCollectionCell) item).getExclusive()) {
                collectionCells.add((PlayableMediaCollectionCell) item);
            }
        }
        List children = new ArrayList<>();
        for (PlayableMediaCollectionCell collectionCell : collectionCells) {
            CollectionsKt.addAll((Collection) children, (Iterable) CollectionsKt.filterIsInstance((Iterable) collectionCell.getChildren(), cls));
        }
        List<T> result = new ArrayList<>();
        // The exclusive filter applies to top-level cells and to collected children alike.
        for (Object cell : (Iterable) CollectionsKt.plus(cells, (Iterable) children)) {
            if (!((PlayableMediaCell) cell).getExclusive()) {
                result.add((T) cell);
            }
        }
        return result;
    }
}
