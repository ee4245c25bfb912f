/*
 * A list cell that only holds a fixed plain-text heading, set once at construction.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

public final class SearchTitleItem
    extends BaseCell {
    private final String title;

    public SearchTitleItem(String title) {
        super(0L, 1, null);
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
