package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import androidx.lifecycle.Observer;
import androidx.lifecycle.p;

import kotlin.text.StringsKt;

final class SearchQueryObserver implements Observer<SearchViewModel.SearchRequest> {
    final p searchEnabledData;

    @Override
    public void onChanged(SearchViewModel.SearchRequest it) {
        updateSearchEnabled(it);
    }

    /**
     * Search is enabled only for a non-null request whose query passes the StringsKt.G check; a
     * null request always disables it.
     */
    public final void updateSearchEnabled(SearchViewModel.SearchRequest it) {
        boolean z = false;
        p pVar = this.searchEnabledData;
        if (!(it == null || StringsKt.isBlank(it.getQuery()))) {
            z = true;
        }
        pVar.az(Boolean.valueOf(z));
    }

    SearchQueryObserver(p pVar) {
        this.searchEnabledData = pVar;
    }
}
