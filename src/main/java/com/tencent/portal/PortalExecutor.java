package com.tencent.portal;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs on the main thread: at once when already there, else posted to it.
 */
public class PortalExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
