/*
 * Maps a smart-match search response to display cells, as a shared RxJava function. It builds one
 * SearchSmartItemCell per result item, keeping the response's order, from each item's hint text.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.qqmusiccall.backend.usecase.search.FetchSearchSmartMatch;
import com.tencent.blackkey.backend.usecases.search.entity.SmartBoxResponse;

import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class SmartMatchMapper<T, R> implements Function<FetchSearchSmartMatch.Response, List<SearchSmartItemCell>> {
    public static final SmartMatchMapper instance = new SmartMatchMapper();

    SmartMatchMapper() {
    }

    @Override
    public final List<SearchSmartItemCell> apply(FetchSearchSmartMatch.Response it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Iterable<SmartBoxResponse.SmartBoxItem> items = (Iterable) it.getResult().getItems();
        // collectionSizeOrDefault returns the item count when the Iterable is a Collection and 10
        // otherwise; it only presizes the list and does not limit it.
        Collection cells = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (SmartBoxResponse.SmartBoxItem item : items) {
            cells.add(new SearchSmartItemCell(item.getHint()));
        }
        return (List) cells;
    }
}
