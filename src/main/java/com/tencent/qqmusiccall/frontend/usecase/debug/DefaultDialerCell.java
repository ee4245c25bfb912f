/*
 * Text cell that, on operation 99, opens the system screen for changing the default dialer and
 * proposes the "com.android.contacts" package.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell;

public final class DefaultDialerCell extends SettingTextCell {
    DefaultDialerCell(String title, String url) {
        super(title, url);
    }

    @Override
    public boolean onOperation(View view, int operation) {
        // The parent's handling runs first; if it consumes the operation, no dialer request is
        // made.
        boolean onOperation = super.onOperation(view, operation);
        if (onOperation) {
            return true;
        }
        int handled;
        if (operation != 99) {
            handled = 0;
        } else {
            // The change-default-dialer action exists only from Android M (API 23) on. On older
            // versions nothing is started, but the operation still counts as handled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Context context = view.getContext();
                Intent intent = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER");
                intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", "com.android.contacts");
                context.startActivity(intent);
            }
            handled = 1;
        }
        if (handled != 0) {
            return true;
        }
        return false;
    }
}
