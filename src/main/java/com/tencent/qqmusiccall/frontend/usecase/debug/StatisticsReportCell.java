/*
 * Setting row that gives the inherited handler the first chance. On operation 99 it flushes
 * pending statistics through the app's StatisticsManager and confirms with a toast.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import android.view.View;

import com.tencent.blackkey.backend.frameworks.statistics.StatisticsManager;
import com.tencent.blackkey.frontend.widget.BkToast;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.frontend.usecase.settings.SettingTextItem;

public final class StatisticsReportCell extends SettingTextItem {
  @Override
  public boolean onOperation(View v, int operationId) {
    if (!super.onOperation(v, operationId)) {
      switch(operationId) {
      case 99:
        AppContext.Companion.getInstance().getManager(StatisticsManager.class).flush();
        BkToast.show$default("已发送", false, 2, null);
      }
    }

    // Reports every operation as handled, whatever its id.
    return true;
  }

  public StatisticsReportCell() {
    super("上报统计", "");
  }
}
