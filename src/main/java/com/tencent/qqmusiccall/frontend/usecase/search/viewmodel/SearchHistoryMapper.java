/*
 * Turns a search history response into the rows of the search screen, as a shared RxJava mapping
 * function. An empty history gives an empty list. Otherwise a header cell comes first, followed by
 * one cell per history string in the response's order. Each of those cells records its one-based
 * position in the region.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.backend.usecases.search.GetSearchHistoryUseCase;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class SearchHistoryMapper<T, R> implements Function<GetSearchHistoryUseCase.HistoryResponse, List<IItemViewModel>> {
    public static final SearchHistoryMapper instance = new SearchHistoryMapper();

    SearchHistoryMapper() {
    }

    @Override
    public final List<IItemViewModel> apply(GetSearchHistoryUseCase.HistoryResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "response");
        Collection<String> historyList = (Collection) it.getHistory();
        // Returning here means a header is never shown without at least one history row beneath
        // it.
        if (historyList.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        List arrayList = new ArrayList();
        if (!historyList.isEmpty()) {
            arrayList.add(new SearchHistoryHeader("搜索历史"));
        }
        Iterable histories = (Iterable) it.getHistory();
        // position counts history entries already handled, and index is the one-based value stored
        // on each cell: the first string gets 1 and the third gets 3. The header is not counted.
        int position = 0;
        for (Object item : histories) {
            int index = position + 1;
            // position can only become negative if the int counter overflows after
            // Integer.MAX_VALUE entries; in that case the Kotlin helper throws instead of storing
            // a wrapped index.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Each element is cast to String, so a history entry of any other type would throw
            // ClassCastException here.
            SearchHistoryItemCell titleItem = new SearchHistoryItemCell((String) item);
            titleItem.getSearchItemRecorder().setPositionInRegion(index);
            arrayList.add(titleItem);
            position = index;
        }
        return (List) arrayList;
    }
}
