package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import androidx.lifecycle.r;

/**
 * Observable query values plus the entry point that starts a search.
 */
public interface ISearchViewModel {

    r<String> getDisplayQuery();

    r<String> getFinalQuery();

    void search(String query);
}
