/*
 * Abstract base for label rows: a title fixed at construction plus an observable text that starts
 * empty and can be set later, so a bound layout updates when it changes.
 */
package com.tencent.qqmusiccall.frontend.usecase.setting;

import androidx.databinding.ObservableField;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

public abstract class SettingLabelCell extends IItemViewModel {

    private final String title;
    /**
     * Holds null until set; each set() notifies the bound view.
     */
    private final ObservableField<String> text;

    public SettingLabelCell(final String title) {
        super();
        this.title = title;
        this.text = new ObservableField<>();
    }

    public final String getTitle() {
        return title;
    }

    public final ObservableField<String> getText() {
        return text;
    }
}
