package com.tencent.qqmusiccall.frontend.usecase.setting;

import androidx.databinding.ObservableBoolean;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

/**
 * A setting with a switch: checked starts from the subclass's enabled state, and every change of it by
 * the user reaches switchChanged.
 */
public abstract class SettingSwitchCell extends IItemViewModel {

    private final String title;
    private ObservableBoolean checked;

    public SettingSwitchCell(final String title) {
        super();
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public abstract ObservableBoolean getEnabled();

    public final ObservableBoolean getChecked() {
        if (checked == null) {
            checked = getEnabled();
        }
        return checked;
    }

    public final void setChecked(boolean value) {
        if (getChecked().get() != value) {
            getChecked().set(value);
            switchChanged(value);
        }
    }

    public void switchChanged(boolean open) {
    }
}
