/*
 * Paging contract that records the last loaded page number and loads a given page asynchronously
 * as a Single of Boolean.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import io.reactivex.Single;

public interface IPaging {

    void setLastLoadedPage(int page);

    int getLastLoadedPage();

    Single<Boolean> loadPage(int page);
}
