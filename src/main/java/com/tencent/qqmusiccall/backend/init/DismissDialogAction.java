/*
 * Rx Action that dismisses the loading dialog it holds when the re-run initialization completes
 * successfully.
 */
package com.tencent.qqmusiccall.backend.init;

import android.app.Dialog;

import io.reactivex.functions.Action;

final class DismissDialogAction implements Action {
    @Override
    public final void run() {
        this.dialog.dismiss();
    }

    DismissDialogAction(Dialog dialog) {
        this.dialog = dialog;
    }

    final Dialog dialog;
}
