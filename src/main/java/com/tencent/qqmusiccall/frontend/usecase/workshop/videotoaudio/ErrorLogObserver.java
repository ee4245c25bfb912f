/*
 * Shows each Throwable from the observed LiveData in the shared error dialog, under a fixed
 * failure title.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio;

import androidx.lifecycle.Observer;

import com.tencent.blackkey.frontend.widget.ErrorDialog;

final class ErrorLogObserver<T> implements Observer {

    public static final ErrorLogObserver INSTANCE = new ErrorLogObserver();

    @Override
    public final void onChanged(Object t) {
        // The LiveData must emit Throwables, since the cast fails on any other type.
        Throwable it = (Throwable) t;

        // the last two arguments take their default values
        ErrorDialog.instance.show("提取失败", it, "", true);
    }
}
