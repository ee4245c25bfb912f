/*
 * Completion callback that does nothing, shared by the report-queue drain subscription.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import io.reactivex.functions.Action;

final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final void run() {
    }
}
