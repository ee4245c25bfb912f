/*
 * Lazily creates four named PriorityThreadPool instances, one each for ui, request, response and
 * background work, and runs work on the Android main thread. Every pool getter is synchronized on
 * the ThreadPools object, so the null check and the assignment cannot race. Repeated calls
 * therefore return the same pool, and nothing here releases a pool. CycloneHolder holds the
 * instance the library shares.
 */
package com.lordaren.cyclone;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqmusic.module.common.thread.PriorityThreadPool;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadPools {
    public static final Companion Companion = new Companion(null);
    /**
     * Bound explicitly to the main looper at class load, so the handler can be created from any
     * thread and always posts to the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PriorityThreadPool uiPool;
    private PriorityThreadPool reqPool;
    private PriorityThreadPool respPool;
    private PriorityThreadPool bgPool;

    /**
     * Each getter follows the same pattern: read the field into a local, create and store the pool
     * only on the first call, then return it.
     */
    public final synchronized PriorityThreadPool getUiPool() {
        PriorityThreadPool local = uiPool;
        if (local == null) {
            local = new PriorityThreadPool("cyclone-ui", 1, -2);
            uiPool = local;
        }

        return local;
    }

    public final synchronized PriorityThreadPool getReqPool() {
        PriorityThreadPool local = reqPool;
        if (local == null) {
            local = new PriorityThreadPool("cyclone-req", 4, 0);
            reqPool = local;
        }

        return local;
    }

    public final synchronized PriorityThreadPool getRespPool() {
        PriorityThreadPool local = respPool;
        if (local == null) {
            local = new PriorityThreadPool("cyclone-resp", 4, 0);
            respPool = local;
        }

        return local;
    }

    public final synchronized PriorityThreadPool getBgPool() {
        PriorityThreadPool local = bgPool;
        if (local == null) {
            local = new PriorityThreadPool("cyclone-bg", 4, 10);
            bgPool = local;
        }

        return local;
    }

    /**
     * When the Intrinsics.areEqual check on the current and main loopers passes, the runnable runs synchronously
     * on the calling thread. Otherwise it is queued and runs later on the main thread.
     */
    public final void runOnUiThread(Runnable runnable) {
        // Looper.myLooper() returns null on a thread that has no looper; areEqual treats that as
        // unequal to the main looper, so such callers take the post branch.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Empty companion; the constructor taking a DefaultConstructorMarker only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
