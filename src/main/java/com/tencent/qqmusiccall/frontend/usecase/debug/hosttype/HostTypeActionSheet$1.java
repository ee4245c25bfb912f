/*
 * Handles clicks in the host-type debug sheet through the shared INSTANCE, a four-argument Kotlin
 * function whose invoke casts and unboxes its arguments and delegates to handleItemClick. For
 * index 99 it turns the clicked view's id into a host-type code. It then aborts pending requests
 * for that code and publishes the code on HostTypeActionSheet's shared subject.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug.hosttype;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel;
import com.tencent.blackkey.frontend.widget.BkToast;
import com.tencent.qqmusicplayerprocess.network.RequestDispatcher;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HostTypeActionSheet$1 extends Lambda implements Function4 {
    public static final HostTypeActionSheet$1 INSTANCE = new HostTypeActionSheet$1();

    HostTypeActionSheet$1() {
        super(4);
    }

    @Override
    public Object invoke(Object root, Object view, Object i, Object item) {
        return handleItemClick((CellListViewModel) root, (View) view, ((Number) i).intValue(), (ICell) item);
    }

    public final boolean handleItemClick(CellListViewModel cellListViewModel, View view, int i, ICell iCell) {
        Intrinsics.checkParameterIsNotNull(cellListViewModel, "root");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(iCell, "item");
        // Any other index returns false, meaning not handled; root and item are only null-checked
        // and never used.
        if (i != 99) {
            return false;
        }
        // 3 is the fallback for unknown view ids, e.g. normal gives 0, test gives 1, debug gives
        // 2, anything else stays 3 and only shows a toast.
        int i2 = 3;
        switch (view.getId()) {
            case com.tencent.qqmusiccall.R.id.host_debug:
                i2 = 2;
                break;
            case com.tencent.qqmusiccall.R.id.host_normal:
                i2 = 0;
                break;
            case com.tencent.qqmusiccall.R.id.host_test:
                i2 = 1;
                break;
        }
        if (i2 != 3) {
            RequestDispatcher.abortRequest(i2);
            HostTypeActionSheet.hostEventSubject.onNext(i2);
        } else {
            BkToast.show("未实现", false, 2, null);
        }
        return true;
    }
}
