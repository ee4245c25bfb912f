/*
 * Subscribe hook used by NotiTransform: shows a toast through BKToast as soon as the clearing
 * Completable is subscribed, which in ClearRingtoneUseCase happens only after the permission
 * requests complete.
 */
package com.tencent.qqmusiccall.backend.framework.ring.clear;

import com.tencent.blackkey.frontend.widget.BKToast;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowLoadingAction<T> implements Consumer<Disposable> {
    public static final ShowLoadingAction instance = new ShowLoadingAction();

    ShowLoadingAction() {
    }

    @Override
    public final void accept(Disposable it) {
        BKToast.show("", false, 2, null);
    }
}
