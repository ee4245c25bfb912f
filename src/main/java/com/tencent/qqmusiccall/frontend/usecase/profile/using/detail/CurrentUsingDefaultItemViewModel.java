package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cell holding only a title; CurrentUsingListViewModel draws it with the default-audio cell
 * layout.
 */
public final class CurrentUsingDefaultItemViewModel extends BaseCell {
    private final String title;

    public CurrentUsingDefaultItemViewModel(String title) {
        super(0L, 1, null);
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
