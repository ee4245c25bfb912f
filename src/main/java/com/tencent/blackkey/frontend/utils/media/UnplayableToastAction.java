/*
 * Shared Action that shows a fixed "cannot play" toast, used as the body of playMediaCell's
 * fallback Completable.
 */
package com.tencent.blackkey.frontend.utils.media;

import com.tencent.blackkey.frontend.widget.BKToast;

final class UnplayableToastAction implements io.reactivex.functions.Action {
    public static final UnplayableToastAction INSTANCE = new UnplayableToastAction();

    UnplayableToastAction() {
    }

    @Override
    public final void run() {
        BKToast.show("无法播放此项目", false, 2, (Object) null);
    }
}
