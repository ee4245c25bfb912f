/*
 * Contract for a search model exposing two observable query strings and a search entry point.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import androidx.lifecycle.MutableLiveData;

public interface ISearchViewModel {

    MutableLiveData<String> getDisplayQuery();

    MutableLiveData<String> getFinalQuery();

    void search(String query);
}
