package com.tencent.tme.platform.push.contracts;

import com.tencent.blackkey.core.log.Logger;

import io.reactivex.functions.Action;

final class CompletionAction implements Action {

    public static final CompletionAction instance = new CompletionAction();

    @Override
    public final void run() {
        Logger.INSTANCE.i("PushManager", "[handlePushData] completed");
    }
}
