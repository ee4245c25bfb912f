/*
 * Text cell that, on operation 99, calls sendNow on the app-wide StatisticsManager.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import android.view.View;

import com.tencent.blackkey.backend.frameworks.statistics.StatisticsManager;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell;

public final class PushReportCell extends SettingTextCell {
    PushReportCell(String title, String url) {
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
            // The manager comes from the global AppContext, not from the view. handled is set once
            // sendNow returns, and its result is not checked.
            AppContext.Companion.getContext().getManager(StatisticsManager.class).sendNow();
            handled = 1;
        }
        if (handled != 0) {
            return true;
        }
        return false;
    }
}
