/*
 * Bridges the logger library's LogAdapter onto the Mars xlog native logger. The constructor first
 * deletes dated log directories older than seven days, then loads the native libraries and opens
 * an appender writing into a directory named for the current date. If that setup fails outside
 * debug mode, the failure is reported and a no-op Dummy takes over. Each log call maps the Android
 * priority to the matching LogImp level method.
 */
package com.tencent.blackkey.common.logging;

import android.os.Process;
import android.util.Log;

import com.tencent.blackkey.common.frameworks.crash.ExceptionReporter;
import com.tencent.blackkey.common.utils.PathsKt;
import com.tencent.blackkey.common.json.TimeUtils;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public final class XLogAdapter implements com.orhanobut.logger.LogAdapter {
    /**
     * Root of the log tree, holding one yyyy-MM-dd subdirectory per day plus cache/processName for
     * the appender.
     */
    private final File logDir;
    private final boolean debug;
    /**
     * Retention in days, set to 7 by the constructor.
     */
    private final int cleanLogAfterHowManyDays;
    /**
     * The fixed-width yyyy-MM-dd pattern makes string order match date order, which clearOldLogs
     * relies on.
     */
    private final SimpleDateFormat dateFormat;
    private final com.tencent.mars.xlog.Log.LogImp logImp;

    @Override
    public boolean isLoggable(final int priority, final String tag) {
        return this.debug ? (priority >= Log.DEBUG) : (priority >= Log.INFO);
    }

    @Override
    public void log(final int priority, final String tag, final String message) {
        String logTag;
        if (tag == null) {
            logTag = "";
        } else {
            logTag = tag;
        }

        final Thread currentThread = Thread.currentThread();
        // The thread name fills the filename slot of each LogImp call; function name, line and
        // main thread id are fixed as empty or zero.
        final String threadName = currentThread.getName();
        switch (priority) {
            case Log.VERBOSE: {
                this.logImp.logV(logTag, threadName, "", 0, Process.myPid(), Thread.currentThread().getId(), 0L, message);
                break;
            }
            case Log.DEBUG: {
                this.logImp.logD(logTag, threadName, "", 0, Process.myPid(), Thread.currentThread().getId(), 0L, message);
                break;
            }
            case Log.INFO: {
                this.logImp.logI(logTag, threadName, "", 0, Process.myPid(), Thread.currentThread().getId(), 0L, message);
                break;
            }
            case Log.WARN: {
                this.logImp.logW(logTag, threadName, "", 0, Process.myPid(), Thread.currentThread().getId(), 0L, message);
                break;
            }
            case Log.ERROR: {
                this.logImp.logE(logTag, threadName, "", 0, Process.myPid(), Thread.currentThread().getId(), 0L, message);
                break;
            }
            // ASSERT is written at warn level, not error.
            case Log.ASSERT: {
                this.logImp.logW(logTag, threadName, "", 0, Process.myPid(), Thread.currentThread().getId(), 0L, message);
                break;
            }
            // Priorities outside VERBOSE..ASSERT are written at info level.
            default: {
                this.logImp.logI(logTag, threadName, "", 0, Process.myPid(), Thread.currentThread().getId(), 0L, message);
                break;
            }
        }
    }

    public void flush() {
        // true asks for a synchronous flush, as the isSync parameter name indicates.
        this.logImp.appenderFlush(true);
    }

    // Log directories are named by date; deletes those older than the retention period.
    private final void clearOldLogs() {
        final File[] listFiles = this.logDir.listFiles();
        // listFiles yields null when logDir is missing or not a directory, and then nothing is
        // deleted.
        if (listFiles != null) {
            final Collection<File> collection = new ArrayList<File>();
            for (final File file : listFiles) {
                boolean expired;
                // Only directories can expire; plain files in logDir are left alone.
                if (file.isDirectory()) {
                    final String name = file.getName();
                    // With 7 days, a directory named eight days back sorts below this cutoff and
                    // is deleted, while one named exactly seven days back equals it and stays. A
                    // name such as "cache" starts with a letter, which sorts above any digit, so
                    // it is kept.
                    final String oldestKept = this.dateFormat.format(new Date(System.currentTimeMillis() - TimeUtils.daysToMillis(this.cleanLogAfterHowManyDays)));
                    expired = name.compareTo(oldestKept) < 0;
                } else {
                    expired = false;
                }
                if (expired) {
                    collection.add(file);
                }
            }
            for (final File file2 : collection) {
                kotlin.io.FilesKt.deleteRecursively(file2);
            }
        }
    }

    public XLogAdapter(final File logDir, final boolean debug, final String processName) {
        this.logDir = logDir;
        this.debug = debug;
        this.cleanLogAfterHowManyDays = 7;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            // A failure here only goes to the Android log, so construction continues.
            this.clearOldLogs();
        } catch (Throwable t4) {
            Log.e("XLogAdapter", "failed to clearOldLogs", t4);
        }
        com.tencent.mars.xlog.Log.LogImp logImp;
        try {
            // The shared C++ runtime is loaded before marsxlog so it is already present when
            // marsxlog loads.
            System.loadLibrary("c++_shared");
            System.loadLibrary("marsxlog");
            final String absolutePath = this.logDir.getAbsolutePath();
            final String format = this.dateFormat.format(new Date());
            final String logPath = PathsKt.join(absolutePath, format);
            final String absolutePath2 = this.logDir.getAbsolutePath();
            // The cache goes to logDir/cache/processName and logs go to today's directory; the
            // file prefix swaps ':' for '_', so "app:remote" becomes "app_remote".
            Xlog.appenderOpen(1, 0, PathsKt.join(absolutePath2, "cache", processName), logPath, kotlin.text.StringsKt.replace(processName, ":", "_", false), 0, "4d9ce6ca1d8ad81f4df428f697c0faa5abc1566b16e0d32dfa2836a050841aa07cec55e70366a637e0ee123036c13bca51001ec64088c4e642d01834d53eadf0");
            Xlog.setConsoleLogOpen(this.debug);
            logImp = (com.tencent.mars.xlog.Log.LogImp) new Xlog();
        } catch (Throwable t) {
            // In debug mode the failure propagates out of the constructor; otherwise it is
            // reported and Dummy turns every later log and flush into a no-op.
            if (this.debug) {
                throw t;
            }
            final ExceptionReporter reporter = ExceptionReporter.INSTANCE;
            final Thread currentThread = Thread.currentThread();
            reporter.report(currentThread, t, "XLog", null);
            logImp = new Dummy();
        }
        this.logImp = logImp;
    }

    /**
     * Fallback LogImp whose methods all do nothing.
     */
    public static final class Dummy implements com.tencent.mars.xlog.Log.LogImp {
        @Override
        public void appenderFlush(final boolean isSync) {
        }

        @Override
        public void logD(final String tag, final String filename, final String funcname, final int line, final int pid, final long tid, final long maintid, final String log) {
        }

        @Override
        public void logE(final String tag, final String filename, final String funcname, final int line, final int pid, final long tid, final long maintid, final String log) {
        }

        @Override
        public void logI(final String tag, final String filename, final String funcname, final int line, final int pid, final long tid, final long maintid, final String log) {
        }

        @Override
        public void logV(final String tag, final String filename, final String funcname, final int line, final int pid, final long tid, final long maintid, final String log) {
        }

        @Override
        public void logW(final String tag, final String filename, final String funcname, final int line, final int pid, final long tid, final long maintid, final String log) {
        }
    }
}
