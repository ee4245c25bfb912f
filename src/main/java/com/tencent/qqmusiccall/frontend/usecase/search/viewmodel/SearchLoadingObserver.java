/*
 * Clears a loading flag when a String LiveData emits. On each value, it checks whether the view
 * model's current search type passes FetchSearchSmartMatch's applicability check, and if so it
 * posts false to the mediator.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;

import com.tencent.qqmusiccall.backend.usecase.search.FetchSearchSmartMatch;

final class SearchLoadingObserver implements Observer<String> {
    final MediatorLiveData loadingData;
    final SearchViewModel viewModel;

    @Override
    public void onChanged(String it) {
        updateLoading(it);
    }

    public final void updateLoading(String it) {
        // The emitted string itself is ignored; only the search type read at this moment decides.
        // postValue hands the value to the main thread, so this may run on any thread.
        if (FetchSearchSmartMatch.Companion.isApplicable(this.viewModel.getSearchType())) {
            this.loadingData.postValue(Boolean.valueOf(false));
        }
    }

    SearchLoadingObserver(MediatorLiveData pVar, SearchViewModel searchViewModel) {
        this.loadingData = pVar;
        this.viewModel = searchViewModel;
    }
}
