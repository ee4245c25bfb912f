/*
 * Hands out RxJava schedulers keyed by integer type. The first request for a type creates one
 * named HandlerThread, and later requests reuse that type's scheduler. MAIN is the exception: it
 * maps to the Android main-thread scheduler and is never cached. The Companion exposes three of
 * the type ids. The schedulers and loopers arrays share the same keys and are only touched inside
 * the synchronized getScheduler.
 */
package com.tencent.blackkey.platform;

import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class MediaSchedulers {
    public static final Companion Companion = new Companion();
    private static int DATA_STORE_MEDIA = 1;
    private static int DATA_STORE_SCAN = 2;
    private static int SCAN = 3;
    private static int MAIN = 4;
    private static int MEDIA_EVENT = 5;
    private static int VIDEO_STORE = 6;
    private static int DOWNLOAD = 7;
    private static int PUSH = 8;
    private static int MEDIA_SESSION = 9;
    private static int MEDIA_REPORT = 10;
    private static int USER_DATA_SYNC = 11;
    private static final int MEDIA_CONTROL = 0;
    private final SparseArray<Scheduler> schedulers = new SparseArray();
    private final SparseArray<Looper> loopers = new SparseArray();

    public static final class Companion {
        private Companion() {
        }

        public final int getCompanionMediaControlId() {
            return MediaSchedulers.MEDIA_CONTROL;
        }

        public final int getCompanionDataStoreMediaId() {
            return MediaSchedulers.DATA_STORE_MEDIA;
        }

        public final int getCompanionMediaSessionId() {
            return MediaSchedulers.MEDIA_SESSION;
        }
    }

    /**
     * Synchronized so that two threads asking for the same new type cannot each start a
     * HandlerThread; the second caller finds the scheduler cached by the first.
     */
    public final synchronized Scheduler getScheduler(int type) {
        if (type == MAIN) {
            return AndroidSchedulers.mainThread();
        }
        Scheduler existing = this.schedulers.get(type);

        if (existing != null) {
            return existing;
        }

        String threadName;

        if (type == MEDIA_CONTROL) {
            threadName = "Media_Control";
        } else if (type == MEDIA_EVENT) {
            threadName = "MEDIA_EVENT";
        } else if (type == DATA_STORE_MEDIA) {
            threadName = "DataStore_Media";
        } else if (type == DATA_STORE_SCAN) {
            threadName = "DataStore_Scan";
        } else if (type == SCAN) {
            threadName = "Scan";
        } else if (type == VIDEO_STORE) {
            threadName = "VIDEO_STORE";
        } else if (type == DOWNLOAD) {
            threadName = "DOWNLOAD";
        } else if (type == PUSH) {
            threadName = "PUSH";
        } else if (type == MEDIA_SESSION) {
            threadName = "MEDIA_SESSION";
        } else if (type == MEDIA_REPORT) {
            threadName = "MEDIA_REPORT";
        } else if (type == USER_DATA_SYNC) {
            threadName = "USER_DATA_SYNC";
        } else {
            // Any other value, such as 12 or -1, is rejected rather than given a thread.
            throw new IllegalArgumentException("unknown type: " + type);
        }

        HandlerThread handlerThread = new HandlerThread(threadName);

        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive and otherwise waits until the looper is ready.
        handlerThread.start();
        Scheduler scheduler = AndroidSchedulers.from(handlerThread.getLooper());

        // The looper is stored under the same key as its scheduler.
        this.loopers.put(type, handlerThread.getLooper());
        this.schedulers.put(type, scheduler);

        return scheduler;
    }
}
