/*
 * Stateless RxJava Action whose run does nothing, shared through INSTANCE.
 */
package com.tencent.blackkey.media.dao;

import io.reactivex.functions.Action;

final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
    }

    public final void run() {
    }
}
