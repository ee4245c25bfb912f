package com.tencent.blackkey.frontend.adapters.databinding;

import f.f.a.a_2;

/**
 * Lets an a_2 action be handed to View.post.
 */
final class FunctionRunnable implements Runnable {

    private final a_2 action;

    @Override
    public final void run() {
        action.invoke();
    }

    FunctionRunnable(a_2 action) {
        this.action = action;
    }
}
