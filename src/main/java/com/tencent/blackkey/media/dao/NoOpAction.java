package com.tencent.blackkey.media.dao;

import c.a.d.Action;

/**
 * Success callback that does nothing; failures are handled by the separate error callback.
 */
final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
    }

    public final void run() {
    }
}
