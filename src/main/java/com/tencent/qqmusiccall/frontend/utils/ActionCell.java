package com.tencent.qqmusiccall.frontend.utils;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.actionsheet.IconCell;
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

/**
 * An action sheet row: icon, tint and title; a tap on it reports its action to the sheet.
 */
final class ActionCell extends IItemViewModel implements IconCell {
    private final int icon;
    private final int tint;
    private final String title;
    private final int action;

    ActionCell(int icon, int tint, String title, int action) {
        this.icon = icon;
        this.tint = tint;
        this.title = title;
        this.action = action;
    }

    @Override
    public int getResId() {
        return icon;
    }

    @Override
    public Integer getTintColor() {
        return tint;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean onOperation(View view, int operation) {
        return super.onOperation(view, operation == Operations.click ? action : operation);
    }
}
