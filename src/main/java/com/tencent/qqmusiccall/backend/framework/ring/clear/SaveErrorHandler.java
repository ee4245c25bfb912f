/*
 * Shows a failed save in ErrorDialog with a fixed save-failed title, for SaveThenSetRingtone to
 * attach through doOnError on its local audio save step, so the error is shown and still reaches
 * the subscriber.
 */
package com.tencent.qqmusiccall.backend.framework.ring.clear;

import io.reactivex.functions.Consumer;

import com.tencent.blackkey.frontend.widget.ErrorDialog;

final class SaveErrorHandler<T> implements Consumer<Throwable> {
    public static final SaveErrorHandler INSTANCE;

    @Override
    public final void accept(Throwable it) {
        this.showSaveError(it);
    }

    public final void showSaveError(Throwable it) {
        ErrorDialog dialog = ErrorDialog.INSTANCE;
        dialog.show("保存失败", it, "", true);
    }

    static {
        // Created once at class load; the handler keeps no state, so every chain can share this
        // instance.
        SaveErrorHandler instance = new SaveErrorHandler();
        INSTANCE = instance;
    }
}
