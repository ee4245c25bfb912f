/*
 * Text cell that calls DebugToolActions.hotUpdate on operation 99. Every other code is reported as
 * unhandled unless the parent's onOperation consumed it.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import android.view.View;

import com.tencent.qqmusiccall.frontend.usecase.debug.tools.DebugToolActions;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell;

public final class HippyHotUpdateCell extends SettingTextCell {
    HippyHotUpdateCell(String title, String url) {
        super(title, url);
    }

    @Override
    public boolean onOperation(View view, int operation) {
        boolean onOperation = super.onOperation(view, operation);
        if (onOperation) {
            return true;
        }
        int handled;
        if (operation != 99) {
            handled = 0;
        } else {
            // Unlike the entry cell, this needs no context from the view. handled is set to 1 once
            // hotUpdate returns.
            DebugToolActions.INSTANCE.hotUpdate();
            handled = 1;
        }
        if (handled != 0) {
            return true;
        }
        return false;
    }
}
