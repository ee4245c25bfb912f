/*
 * RxJava error consumer for a failed permission request. It shows the throwable's localized
 * message in a BKToast, with a fixed fallback text chosen through TextDefaults.orDefaultString.
 * Subscribers share the single INSTANCE.
 */
package com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel;

import com.tencent.blackkey.common.utils.TextDefaults;
import com.tencent.blackkey.frontend.widget.BKToast;

import io.reactivex.functions.Consumer;

final class PermissionEnableErrorHandler<T> implements Consumer {
    public static final PermissionEnableErrorHandler INSTANCE = new PermissionEnableErrorHandler();

    PermissionEnableErrorHandler() {
    }

    @Override
    public final void accept(Object error) {
        showError((Throwable) error);
    }

    public final void showError(Throwable th) {
        BKToast.show(TextDefaults.orDefaultString(th.getLocalizedMessage(), "权限开启失败"), false);
    }
}
