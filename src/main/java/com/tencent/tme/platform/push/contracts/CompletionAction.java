/*
 * Shared, stateless RxJava completion callback that logs one info line once a dispatched push
 * handler finishes its work.
 */
package com.tencent.tme.platform.push.contracts;

import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Action;

final class CompletionAction implements Action {

    public static final CompletionAction instance = new CompletionAction();

    @Override
    public final void run() {
        AppLogger.INSTANCE.i("PushManager", "[handlePushData] completed");
    }
}
