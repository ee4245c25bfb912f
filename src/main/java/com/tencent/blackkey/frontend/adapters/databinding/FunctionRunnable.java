package com.tencent.blackkey.frontend.adapters.databinding;

import kotlin.jvm.functions.Function0;

/**
 * Lets a Function0 action be handed to View.post.
 */
final class FunctionRunnable implements Runnable {

    private final Function0 action;

    @Override
    public final void run() {
        action.invoke();
    }

    FunctionRunnable(Function0 action) {
        this.action = action;
    }
}
