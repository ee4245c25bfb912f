/*
 * Bridges the Logger library to Mars Xlog, writing into one directory per day under the app's log
 * root. The constructor first deletes day directories older than the keep period, then loads the
 * native libraries and opens the appender. In release builds any setup failure is reported and
 * replaced by NoOpLogImp, so later log calls silently do nothing; debug builds rethrow the failure
 * instead. isLoggable filters by build type, log maps Android priorities onto the Xlog level
 * methods, and flush forces a synchronous write.
 */
package com.tencent.blackkey.common.core.log;

import android.os.Process;

import com.orhanobut.logger.LogAdapter;
import com.tencent.blackkey.common.frameworks.crash.CrashHandler;
import com.tencent.blackkey.common.frameworks.runtime2.ProcessInfo;
import com.tencent.blackkey.common.utils.PathsKt;
import com.tencent.blackkey.common.utils.TimeConverter;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class XLogAdapter implements LogAdapter {
    /**
     * Day directories whose names sort before the date this many days ago are deleted at startup.
     */
    private final int logKeepDays = 7;

    /**
     * The zero-padded yyyy-MM-dd pattern makes string order match date order, which clearOldLogs
     * relies on. The same pattern names today's log directory.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Assigned once in the constructor: either a real Xlog or the no-op fallback.
     */
    private final Log.LogImp logImp;

    public XLogAdapter(ProcessInfo processInfo) {
        Intrinsics.checkParameterIsNotNull(processInfo , "processInfo");

        // A cleanup failure is only written to the Android log, so it never stops the appender
        // from opening.
        try {
            clearOldLogs();
        } catch (Throwable th) {
            android.util.Log.e("XLogAdapter", "failed to clearOldLogs", th);
        }

        Log.LogImp logImp;
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("marsxlog");
            // Today's log directory is the log root joined with today's formatted date.
            String open = PathsKt.join(AppContext.Companion.getInstance().getStorage2().getLogRoot().getPath(), dateFormat.format(new Date()));
            // The cache directory is logRoot/cache/<processName>. The file name prefix is the
            // process name with colons replaced by underscores, so "app:remote" becomes
            // "app_remote" and each process writes its own files.
            Xlog.appenderOpen(1, 0, PathsKt.join(AppContext.Companion.getInstance().getStorage2().getLogRoot().getPath(), "cache", processInfo.getProcessName()), open, StringsKt.replace$default(processInfo.getProcessName(), ":", "_", false, 4, null), 0, "4d9ce6ca1d8ad81f4df428f697c0faa5abc1566b16e0d32dfa2836a050841aa07cec55e70366a637e0ee123036c13bca51001ec64088c4e642d01834d53eadf0");
            // Output is echoed to the console only in debug builds.
            Xlog.setConsoleLogOpen(AppContext.Companion.getInstance().getEnv().isDebug());
            logImp = new Xlog();
        } catch (Throwable e) {
            // Debug builds rethrow so that setup problems surface immediately. Release builds
            // report the failure and keep running without file logging.
            if (AppContext.Companion.getInstance().getEnv().isDebug()) {
                throw e;
            } else {
                CrashHandler crashHandler = CrashHandler.INSTANCE;
                Thread currentThread = Thread.currentThread();
                Intrinsics.checkExpressionValueIsNotNull(currentThread, "Thread.currentThread()");
                CrashHandler.reportException$default(crashHandler, currentThread, e, "XLog", null, 8, null);
                logImp = new NoOpLogImp();
            }
        }
        this.logImp = logImp;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        // In debug builds, priority 3 (Android DEBUG) and above pass; in release builds only 4
        // (INFO) and above pass. For example, a DEBUG message is kept in debug and dropped in
        // release.
        boolean debug = AppContext.Companion.getInstance().getEnv().isDebug();
        if (debug) {
            if (priority >= 3) {
                return true;
            }
            return false;
        } else if (priority >= 4) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void log(int priority, String tag, String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // A null tag is written as an empty string.
        String tagOrEmpty = tag == null ? "" : tag;
        Thread currentThread = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull(currentThread, "Thread.currentThread()");
        // The thread name goes into LogImp's fileName slot, and the function name, line and
        // main-thread id are left empty or zero.
        String name = currentThread.getName();
        // Android priorities 2 to 6 map to the V, D, I, W and E methods, and unknown priorities
        // fall back to logI. break and return behave the same here, because nothing follows the
        // switch.
        switch (priority) {
            case 2: {
                Log.LogImp imp = this.logImp;
                int myPid = Process.myPid();
                Thread thread = Thread.currentThread();
                Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
                imp.logV(tagOrEmpty, name, "", 0, myPid, thread.getId(), 0, message);
                return;
            }
            case 3: {
                Log.LogImp imp = this.logImp;
                int myPid = Process.myPid();
                Thread thread = Thread.currentThread();
                Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
                imp.logD(tagOrEmpty, name, "", 0, myPid, thread.getId(), 0, message);
                break;
            }
            case 4: {
                Log.LogImp imp = this.logImp;
                int myPid = Process.myPid();
                Thread thread = Thread.currentThread();
                Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
                imp.logI(tagOrEmpty, name, "", 0, myPid, thread.getId(), 0, message);
                return;
            }
            case 5: {
                Log.LogImp imp = this.logImp;
                int myPid = Process.myPid();
                Thread thread = Thread.currentThread();
                Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
                imp.logW(tagOrEmpty, name, "", 0, myPid, thread.getId(), 0, message);
                break;
            }
            case 6: {
                Log.LogImp imp = this.logImp;
                int myPid = Process.myPid();
                Thread thread = Thread.currentThread();
                Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
                imp.logE(tagOrEmpty, name, "", 0, myPid, thread.getId(), 0, message);
                return;
            }
            case 7: {
                Log.LogImp imp = this.logImp;
                int myPid = Process.myPid();
                Thread thread = Thread.currentThread();
                Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
                imp.logW(tagOrEmpty, name, "", 0, myPid, thread.getId(), 0, message);
                return;
            }
            default: {
                Log.LogImp imp = this.logImp;
                int myPid = Process.myPid();
                Thread thread = Thread.currentThread();
                Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
                imp.logI(tagOrEmpty, name, "", 0, myPid, thread.getId(), 0, message);
                return;
            }
        }
    }

    @Override
    public void flush() {
        // true asks for a synchronous flush, so buffered logs are written before this returns.
        this.logImp.appenderFlush(true);
    }

    /**
     * The fallback used when native setup fails in release: every method ignores its input, and
     * getLogLevel reports 0.
     */
    public static final class NoOpLogImp implements Log.LogImp {
        @Override
        public void appenderClose() {
        }

        @Override
        public void appenderFlush(boolean isSync) {
        }

        @Override
        public int getLogLevel() {
            return 0;
        }

        @Override
        public void logD(String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String log) {
        }

        @Override
        public void logE(String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String log) {
        }

        @Override
        public void logF(String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String log) {
        }

        @Override
        public void logI(String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String log) {
        }

        @Override
        public void logV(String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String log) {
        }

        @Override
        public void logW(String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String log) {
        }
    }

    /**
     * Deletes expired day directories under the log root. listFiles returns null if the root is
     * missing or unreadable, and then nothing happens. Matches are collected first and deleted
     * afterwards.
     */
    private final void clearOldLogs() {
        File[] listFiles = AppContext.Companion.getInstance().getStorage2().getLogRoot().file().listFiles();
        if (listFiles != null) {
            List<File> arrayList = new ArrayList<>();
            for (File file : listFiles) {
                Intrinsics.checkExpressionValueIsNotNull(file, "it");
                boolean expired = false;
                // Only directories are considered; plain files are never removed.
                if (file.isDirectory()) {
                    String name = file.getName();
                    String format = this.dateFormat.format(new Date(System.currentTimeMillis() - TimeConverter.daysToMillis(this.logKeepDays)));
                    Intrinsics.checkExpressionValueIsNotNull(format, "dateFormat.format(Date(S\u2026ogAfterHowManyDays.days))");
                    // The comparison is lexicographic. A directory dated eight days back sorts
                    // before the cutoff and is deleted, while one dated exactly seven days back
                    // equals the cutoff and is kept. Non-date names such as "cache" start with a
                    // letter, which sorts after any digit, so they are never removed.
                    if (name.compareTo(format) < 0) {
                        expired = true;
                    }
                }
                if (expired) {
                    arrayList.add(file);
                }
            }
            for (File file : arrayList) {
                Intrinsics.checkExpressionValueIsNotNull(file, "it");
                FilesKt.deleteRecursively(file);
            }
        }
    }
}
