/*
 * Completion hook used by NotiTransform: shows a toast through BKToast once the clearing
 * Completable completes; it does not run on error or disposal.
 */
package com.tencent.qqmusiccall.backend.framework.ring.clear;

import com.tencent.blackkey.frontend.widget.BKToast;

import io.reactivex.functions.Action;

final class ShowSuccessAction implements Action {
    public static final ShowSuccessAction instance = new ShowSuccessAction();

    ShowSuccessAction() {
    }

    @Override
    public final void run() {
        BKToast.show("", false, 2, null);
    }
}
