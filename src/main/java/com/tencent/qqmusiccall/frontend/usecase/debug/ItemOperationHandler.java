/*
 * Handles operations for the debug list as a four-argument Kotlin function. On operation 99 it
 * sends the host type cell to the fixed portal host type page, and any text cell with a non-empty
 * url to that url. It returns true only when it starts a navigation.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.portal.PortalEnvironment;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingTextCell;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class ItemOperationHandler extends Lambda implements Function4 {
    public static final ItemOperationHandler INSTANCE = new ItemOperationHandler();

    ItemOperationHandler() {
        super(4);
    }

    @Override
    public Object invoke(Object listViewModel, Object view, Object operation, Object item) {
        // Bridges the untyped Function4 call: the operation arrives boxed as a Number and is
        // unboxed to an int before the typed overload runs.
        return invoke((IListViewModel) listViewModel, (View) view, ((Number) operation).intValue(), (ICell) item);
    }

    public final boolean invoke(IListViewModel listViewModel, View view, int operation, ICell item) {
        boolean handled = false;
        if (operation != 99) {
            return false;
        }
        if (item instanceof HostTypeViewModel) {
            PortalEnvironment.with(view.getContext()).to("portal://call/debug/host_type").start();
            handled = true;
        } else if (item instanceof SettingTextCell) {
            SettingTextCell settingTextCell = (SettingTextCell) item;
            // With an empty url nothing is opened, and false is returned.
            if (settingTextCell.getUrl().length() > 0) {
                PortalEnvironment.with(view.getContext()).to(settingTextCell.getUrl()).start();
                handled = true;
            }
        }
        return handled;
    }
}
