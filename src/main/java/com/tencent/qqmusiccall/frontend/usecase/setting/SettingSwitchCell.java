package com.tencent.qqmusiccall.frontend.usecase.setting;

import androidx.databinding.ObservableBoolean;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

/**
 * A settings row with a switch: it starts from the subclass's enabled state, and a toggle goes to
 * switchChanged. Written from its binding (setting_switch_cell) and its subclasses.
 */
public abstract class SettingSwitchCell extends IItemViewModel {
    private final String title;
    private ObservableBoolean checked;

    public SettingSwitchCell(String title) {
        super();
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public abstract ObservableBoolean getEnabled();

    public final ObservableBoolean getChecked() {
        if (this.checked == null) {
            this.checked = getEnabled();
        }
        return this.checked;
    }

    public final void setChecked(boolean checked) {
        if (getChecked().get() != checked) {
            getChecked().set(checked);
            switchChanged(checked);
        }
    }

    public void switchChanged(boolean open) {
    }
}
