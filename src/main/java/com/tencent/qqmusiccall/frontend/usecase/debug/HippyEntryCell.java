/*
 * Text cell whose operation 99 opens the Hippy entry through DebugToolActions.openHippyEntry,
 * using the tapped view's context. Other codes return false unless the parent handled them.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import android.content.Context;
import android.view.View;

import com.tencent.qqmusiccall.frontend.usecase.debug.tools.DebugToolActions;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell;

public final class HippyEntryCell extends SettingTextCell {
    HippyEntryCell(String title, String url) {
        super(title, url);
    }

    @Override
    public boolean onOperation(View view, int operation) {
        // A true result from the parent ends here, before openHippyEntry is considered.
        boolean onOperation = super.onOperation(view, operation);
        if (onOperation) {
            return true;
        }
        int handled;
        if (operation != 99) {
            handled = 0;
        } else {
            DebugToolActions debugToolActions = DebugToolActions.INSTANCE;
            Context context = view.getContext();
            debugToolActions.openHippyEntry(context);
            handled = 1;
        }
        if (handled != 0) {
            return true;
        }
        return false;
    }
}
