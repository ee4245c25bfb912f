/*
 * Text cell for testing crash reporting. Operation 98 calls ExceptionReporter.testNativeCrash, and
 * operation 99 throws a RuntimeException out of onOperation to the caller. The title marks the
 * native path as a long press.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import android.view.View;

import com.tencent.blackkey.common.frameworks.crash.ExceptionReporter;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell;

public final class TestCrashCell extends SettingTextCell {
    TestCrashCell(String title, String url) {
        super(title, url);
    }

    @Override
    public boolean onOperation(View view, int operation) {
        boolean onOperation = super.onOperation(view, operation);
        if (onOperation) {
            return true;
        }
        // 98 crashes in native code, 99 throws a Java exception
        int handled;
        if (operation != 98) {
            if (operation != 99) {
                handled = 0;
            } else {
                throw new RuntimeException("test");
            }
        } else {
            // handled becomes 1 only if testNativeCrash returns.
            ExceptionReporter.INSTANCE.testNativeCrash();
            handled = 1;
        }
        if (handled != 0) {
            return true;
        }
        return false;
    }
}
