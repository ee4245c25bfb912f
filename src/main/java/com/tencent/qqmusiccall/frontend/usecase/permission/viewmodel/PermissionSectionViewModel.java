/*
 * Section header cell holding a fixed title and an observable count. PermissionRepairViewModel
 * sets the count on each refresh, so a bound header updates without the cell being recreated.
 */
package com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel;

import androidx.databinding.ObservableInt;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

public final class PermissionSectionViewModel extends BaseCell {
    private final String title;

    private final ObservableInt countField;

    public final String getTitle() {
        return this.title;
    }

    public final ObservableInt getCountField() {
        return this.countField;
    }

    public PermissionSectionViewModel(String title) {
        this.title = title;
        this.countField = new ObservableInt();
    }
}
