/*
 * Setting row that forces crashes on purpose. The inherited handler gets the first chance; then
 * operation 98 triggers a native crash test and operation 99 throws a RuntimeException, while
 * other ids return false.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import android.view.View;

import com.tencent.blackkey.common.frameworks.crash.CrashHandler;
import com.tencent.qqmusiccall.frontend.usecase.settings.SettingTextItem;

public final class CrashTestCell extends SettingTextItem {
  @Override
  public boolean onOperation(View v, int operationId) {
    boolean handled = false;
    boolean result;
    if (!super.onOperation(v, operationId)) {
      switch(operationId) {
      case 98:
        CrashHandler.INSTANCE.testNativeCrash();
        handled = true;
        break;
      case 99:
        throw new RuntimeException("test");
      }

      result = handled;
    } else {
      result = true;
    }

    return result;
  }

  CrashTestCell(String title, String summary) {
    super(title, summary);
  }
}
