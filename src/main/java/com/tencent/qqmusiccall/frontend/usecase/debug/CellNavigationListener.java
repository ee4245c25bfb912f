/*
 * Handles cell operations from a cell list as a Kotlin four-argument callback: invoke casts its
 * untyped arguments and hands them to handleOperation, which routes operation 99 to a portal page
 * and reports whether it acted. The object keeps no state, so one shared instance serves every
 * caller.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel;
import com.tencent.portal.PortalRouter;
import com.tencent.qqmusiccall.frontend.usecase.settings.SettingTextItem;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class CellNavigationListener extends Lambda implements Function4 {
  public static final CellNavigationListener INSTANCE = new CellNavigationListener();

  CellNavigationListener() {
    // The arity given to the Kotlin Lambda base must match the four parameters of invoke.
    super(4);
  }

  @Override
  public Object invoke(Object container, Object view, Object operationId, Object item) {
    return this.handleOperation((CellListViewModel)container, (View)view, ((Number)operationId).intValue(), (ICell)item);
  }

  // Operation 99 opens the host type sheet or the cell's url, if it has one.
  public final boolean handleOperation(CellListViewModel container, View v, int operationId, ICell item) {
    boolean handled;
    // A HostTypeViewModel is checked before the url. A SettingTextItem without a url, or any other
    // cell, falls through to default and returns false, so the caller treats the operation as
    // unhandled.
    switch(operationId) {
    case 99:
      if (item instanceof HostTypeViewModel) {
        PortalRouter.from(v.getContext()).url("portal://blackkey/debug/host_type").launch();
        handled = true;
        break;
      }

      if (item instanceof SettingTextItem && ((SettingTextItem)item).getUrl().length() > 0) {
        PortalRouter.from(v.getContext()).url(((SettingTextItem)item).getUrl()).launch();
        handled = true;
        break;
      }
    default:
      handled = false;
    }

    return handled;
  }
}
