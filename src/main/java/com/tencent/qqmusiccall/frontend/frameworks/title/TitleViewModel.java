/*
 * Observable list cell holding one title string; changing the title notifies data-binding
 * observers.
 */
package com.tencent.qqmusiccall.frontend.frameworks.title;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

import kotlin.jvm.internal.Intrinsics;

public final class TitleViewModel extends BaseCell {
    private String title;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String value) {
        // The null-safe comparison makes setting an equal title a no-op, so observers are notified
        // only when the value actually changes.
        if (!Intrinsics.areEqual(this.title, value)) {
            this.title = value;
            notifyPropertyChanged(24);
        }

    }

    public TitleViewModel(String title) {
        super(0L, 1, null);
        this.title = title;
    }
}
