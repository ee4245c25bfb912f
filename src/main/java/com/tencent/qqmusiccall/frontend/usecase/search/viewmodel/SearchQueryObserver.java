package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;

import kotlin.text.StringsKt;

final class SearchQueryObserver implements Observer<SearchViewModel.SearchRequest> {
    final MediatorLiveData searchEnabledData;

    @Override
    public void onChanged(SearchViewModel.SearchRequest it) {
        updateSearchEnabled(it);
    }

    /**
     * Search is enabled only for a non-null request whose query is not blank (StringsKt.isBlank); a
     * null request always disables it.
     */
    public final void updateSearchEnabled(SearchViewModel.SearchRequest it) {
        boolean enabled = false;
        if (!(it == null || StringsKt.isBlank(it.getQuery()))) {
            enabled = true;
        }
        this.searchEnabledData.postValue(Boolean.valueOf(enabled));
    }

    SearchQueryObserver(MediatorLiveData searchEnabledData) {
        this.searchEnabledData = searchEnabledData;
    }
}
