/*
 * Turns cell operation clicks into CallHandler calls. The integer operation code is compared with
 * the accept and reject codes from RingVideoActions, and the matching handler method runs.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.qqmusiccall.frontend.usecase.video.binding.RingVideoActions;

import kotlin.jvm.functions.Function3;

public final class ItemClickHandler implements Function3 {
    @Override
    public Object invoke(Object view, Object cell, Object item) {
        // The second argument is unboxed from Number into the int operation code.
        return (Boolean) this.onItemClick((View) view, ((Number) cell).intValue(), (ICell) item);
    }

    public Boolean onItemClick(View view, int cell, final ICell item) {
        if (cell == RingVideoActions.Companion.getAcceptOperation()) {
            handler.accept();
        } else if (cell == RingVideoActions.Companion.getRejectOperation()) {
            handler.reject();
        }
        // Any other code calls neither method, but true is still returned.
        return true; // consumed
    }

    ItemClickHandler(CallHandler callHandler) {
        handler = callHandler;
    }

    final CallHandler handler;
}
