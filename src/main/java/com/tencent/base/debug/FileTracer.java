/*
 * Formats log entries and appends the text to an in-memory chunk buffer, then writes that buffer
 * to a log file on a dedicated HandlerThread. Normally write queues a pooled LogEntry into a
 * bounded blocking queue that a worker thread drains; on listed device models or when memory is
 * low, the entry is sent as a message to the handler thread instead. Two ChunkedTextBuffers
 * alternate: appends go to the active one while a flush swaps them and writes the pending one,
 * both guarded by this object's monitor. Flushes run on a timer and whenever the active buffer
 * reaches the configured size.
 */
package com.tencent.base.debug;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.tencent.base.codec.ChunkedTextBuffer;
import com.tencent.base.os.OsInfo;
import com.tencent.base.util.Pools;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class FileTracer extends AbstractTracer implements Handler.Callback {

    // 这些机型上使用慢速Trace模式
    private static final String[] blacklistedModels = new String[]{
            "HM NOTE 1", "100C", "Coolpad 7320", "Coolpad 8297",
            "Coolpad 8675", "Coolpad 9976"
    };

    private BufferedOutputStream outputStream;
    private FileChannel fileChannel;
    private File logFile;

    /**
     * Set while flushBuffer runs, so a nested call returns without swapping the buffers again.
     */
    private volatile boolean flushing = false;

    /***
     * 是否是慢速Trace模式，慢速Trace模式下不使用高效CPU非阻塞算法
     */
    private volatile boolean slowMode = false;

    /**
     * Bounded to 100000 entries; enqueue waits up to 2 seconds for space when it is full.
     */
    private final LinkedBlockingQueue<LogEntry> taskQueue = new LinkedBlockingQueue<LogEntry>(100000);

    private volatile ChunkedTextBuffer bufferA = null;
    private volatile ChunkedTextBuffer bufferB = null;

    private volatile ChunkedTextBuffer activeBuffer = null;          // 活动写入buffer，同一时间只会有另外一个buffer是pending 状态
    private volatile ChunkedTextBuffer pendingBuffer = null;         // 被全部flush

    // virtual buffered chunk
    private final char[] charBuffer;

    private FileTracer2 config = null;

    // !多线程,需要考虑执行安全, 保证执行由HandlerThread，
    private HandlerThread thread;
    private Handler handler;
    private Thread workerThread;

    /**
     * Order matters: config must be set before charBuffer is sized from it, and the handler must
     * exist before scheduleFlush and the posted tasks use it. Expired files are deleted 15 seconds
     * after start and system info is logged once, both on the handler thread, and then the worker
     * thread starts consuming the queue.
     */
    public FileTracer(int level, boolean timestamp, LogFormatter formatter, FileTracer2 config) {
        super(level, timestamp, formatter);

        setConfig(config);

        this.bufferA = new ChunkedTextBuffer();
        this.bufferB = new ChunkedTextBuffer();

        this.activeBuffer = bufferA;
        this.pendingBuffer = bufferB;

        // Sized to the configured maximum buffer size, so writeTo encodes and writes text in
        // blocks of that many chars.
        this.charBuffer = new char[config.getMaxBufferSize()];

        // run all trace event in the single flush thread background.
        this.thread = new HandlerThread("Tencent_" + config.getName(), config.getPriority());
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper(), this);
        scheduleFlush();

        checkBlacklistedModel();

        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getConfig().deleteExpiredFiles();
            }
        }, 15000);

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OsInfo.logSystemInfo();
            }
        });

        this.workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                consumeTasks();
            }
        }, "Tencent_fileTracer-worker");
        this.workerThread.start();
    }

    public FileTracer(FileTracer2 config) {
        // TraceLevel.ALL sets every level bit, and timestamps are on.
        this(TraceLevel.ALL, true, LogFormatter.newInstance(), config);
    }

    private void checkBlacklistedModel() {
        String model = Build.MODEL;
        // A null model leaves fast mode on.
        if (model == null) return;

        for (String s : blacklistedModels) {
            if (model.contains(s)) {
                slowMode = true;
                break;
            }
        }
    }

    /**
     * 阻塞队列消费日志
     */
    private void consumeTasks() {
        LogEntry logEntry = null;
        // Loops for the life of the process; any Throwable from take or from formatting is
        // swallowed so one bad entry never stops the worker.
        while (true) {
            try {
                logEntry = taskQueue.take();
                writeEntry(logEntry.level, logEntry.thread, logEntry.time, logEntry.tag, logEntry.message, logEntry.throwable);
            } catch (Throwable t) {
                // ignore and keep consuming
            } finally {
                try {
                    if (logEntry != null) logEntry.recycle();
                } catch (Exception e) {
                    Log.e("FileTracer", "[consumeTask] recycle error ", e);
                }
                // Cleared so that if the next take throws, finally does not hand the same entry
                // back to the pool a second time.
                logEntry = null;
            }
        }
    }

    public void flush() {
        // Drops any pending flush message, including the delayed periodic one, and sends an
        // immediate one; since handling message 1024 schedules the next delayed flush, the
        // periodic timer restarts after each forced flush.
        if (handler.hasMessages(1024)) {
            handler.removeMessages(1024);
        }

        Message msg = handler.obtainMessage(1024);
        handler.sendMessage(msg);
    }

    @Override
    protected void write(int level, Thread thread, long time, String tag, String message, Throwable throwable) {
        // Times enqueue, which can block up to 2 seconds on a full queue; above 50 ms a warning
        // goes to logcat and a second entry recording the cost is queued after the original.
        long a = System.currentTimeMillis();
        enqueue(level, thread, time, tag, message, throwable);
        long diff = System.currentTimeMillis() - a;

        if (diff > 50) {
            LogcatTracer.INSTANCE.log(TraceLevel.WARN, Thread.currentThread(), time, "FileTracer", "wtf-too-much-logs" + " , cost = " + diff + " ms", null);
            enqueue(level, thread, System.currentTimeMillis(), tag, "wtf-too-much-logs" + " , cost = " + diff + " ms", null);
        }
    }

    private void enqueue(int level, Thread thread, long time, String tag, String message, Throwable throwable) {
        LogEntry logEntry = LogEntry.obtain(level, thread, time, tag, message, throwable);
        // obtain returns null when the pool is empty and memory is low, and the log is then
        // dropped silently.
        if (logEntry != null) {
            try {
                if (slowMode || OsInfo.isLowMemory()) { //兼容部分低端机
                    Message msg = this.handler.obtainMessage();
                    // Message what 1 makes handleMessage format and recycle the entry on the
                    // handler thread.
                    msg.what = 1;
                    msg.obj = logEntry; // release after post
                    this.handler.sendMessage(msg);
                } else { // 高效算法，兼容大众机型
                    taskQueue.offer(logEntry, 2, TimeUnit.SECONDS);
                }
            } catch (Throwable t) {
                Log.e("FileTracer", t.toString());
                // ignore it
            }
        }
    }

    private void writeEntry(int level, Thread thread, long time, String tag, String message, Throwable throwable) {
        // An OutOfMemoryError while formatting or appending drops only this entry.
        try {
            LogFormatter formatter = getFormatter();
            String prefix = formatter.format(level, thread, time, tag, message, throwable);
            appendToBuffer(prefix);
        } catch (OutOfMemoryError tr) {
            // drop the entry
        }
    }

    /**
     * Synchronized on the same monitor as swapBuffers, so the append and the size check act on one
     * buffer even while a flush is swapping. With a size of 8192, the append that brings the
     * length to 8192 or more requests a flush, and appends go on to the same buffer until the
     * handler thread swaps.
     */
    private synchronized void appendToBuffer(String msg) {
        activeBuffer.append(msg);

        if (activeBuffer.length() >= getConfig().getMaxBufferSize()) {
            flush();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true for every message tells Handler that it has been handled.
        switch (msg.what) {
            case 1: // write entry
                if (msg.obj instanceof LogEntry) {
                    LogEntry logEntry = (LogEntry) msg.obj;
                    writeEntry(logEntry.level, logEntry.thread, logEntry.time, logEntry.tag, logEntry.message, logEntry.throwable);
                    logEntry.recycle();
                }
                break;

            case 1024: // flush
                flushBuffer();
                // Re-arms the periodic flush after each flush, delayed by getDeleteInterval.
                scheduleFlush();
                break;

            case 2: // clear formatter buffer
                getFormatter().clearBuffer();
                break;
        }

        return true;
    }

    private void scheduleFlush() {
        this.handler.sendEmptyMessageDelayed(1024, getConfig().getDeleteInterval());
    }

    private void flushBuffer() {
        // Runs only on the handler thread, which is the sole user of the stream, channel and
        // charBuffer.
        if (Thread.currentThread() != this.thread) return;
        if (!flushing) {
            FileLock lock = null;

            try {
                flushing = true;
                // Swapping first lets producers keep appending to the other buffer while the
                // pending one is written.
                swapBuffers();

                BufferedOutputStream outputStream = openStream();
                if (outputStream != null) {
                    if (this.fileChannel != null) {
                        // 通过文件锁避免多进程同时写入
                        lock = this.fileChannel.lock();
                    }

                    pendingBuffer.writeTo(outputStream, this.charBuffer);
                }
            } catch (Exception e) {
                // pass
            } finally {
                if (lock != null) {
                    try {
                        lock.release();
                    } catch (Exception e) {
                        // pass
                    }
                }
                // Cleared even when opening, locking or writing failed, so a failed flush loses
                // that buffer's text instead of writing it later.
                pendingBuffer.clear();
            }
            flushing = false;
        }
    }

    private BufferedOutputStream openStream() {
        // The open stream is reused unless there is none, the current file has vanished or become
        // unwritable, or the config now names a different file. A reopen appends to the file, and
        // an IOException makes this return null so the flush skips writing.
        File a_logFile = getConfig().getCurrentLogFile();

        boolean forceReopen = (this.logFile != null && !(this.logFile.exists() && this.logFile.canWrite()));

        if (this.outputStream == null || forceReopen || (a_logFile != null && !a_logFile.equals(this.logFile))) {
            // close the old one on the old file
            this.logFile = a_logFile;
            this.closeStream();

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(this.logFile, true);
                this.fileChannel = fileOutputStream.getChannel();
                // Its buffer size matches the configured maximum buffer size that also sizes
                // charBuffer.
                this.outputStream = new BufferedOutputStream(fileOutputStream, config.getMaxBufferSize());
            } catch (IOException e) {
                return null;
            }
        }

        return this.outputStream;
    }

    private void closeStream() {
        try {
            if (this.outputStream != null) {
                // The channel belongs to the stream being closed; flushBuffer locks only when a
                // channel is present.
                this.fileChannel = null;

                try {
                    this.outputStream.flush();
                } finally {
                    this.outputStream.close();
                    this.outputStream = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 只有在外部需要等待并且保证线程安全的时候才有必要同步
     */
    private void swapBuffers() {
        // Toggles which buffer receives appends; holding this object's monitor keeps it from
        // interleaving with appendToBuffer.
        synchronized (this) {
            if (this.activeBuffer == this.bufferA) {
                this.activeBuffer = this.bufferB;
                this.pendingBuffer = this.bufferA;
            } else {
                this.activeBuffer = this.bufferA;
                this.pendingBuffer = this.bufferB;
            }
        }
    }

    public FileTracer2 getConfig() {
        return config;
    }

    public void setConfig(FileTracer2 config) {
        this.config = config;
    }

    static class LogEntry {
        /**
         * Holds up to 100 recycled entries, and the static block fills it at class load so early
         * log calls need not allocate.
         */
        private static final Pools.SimplePool<LogEntry> pool = new Pools.SimplePool<LogEntry>(100);

        static {
            for (int i = 0; i < 100; i++) {
                new LogEntry().recycle();
            }
        }

        int level = 0;
        Thread thread = null;
        long time = 0;
        String tag = null;
        String message = null;
        Throwable throwable = null;

        private LogEntry() {
        }

        private LogEntry(int level, Thread thread, long time, String tag, String message, Throwable throwable) {
            this.level = level;
            this.thread = thread;
            this.time = time;
            this.tag = tag;
            this.message = message;
            this.throwable = throwable;
        }

        private void release() {
            // Drops references to the thread, strings and throwable so pooled entries do not keep
            // them alive.
            this.thread = null;
            this.level = 0;
            this.time = 0;

            this.tag = null;
            this.message = null;
            this.throwable = null;
        }

        private void setFields(int level, Thread thread, long time, String tag, String message, Throwable throwable) {
            this.level = level;
            this.thread = thread;
            this.time = time;
            this.tag = tag;
            this.message = message;
            this.throwable = throwable;
        }

        public static LogEntry obtain(int level, Thread thread, long time, String tag, String message, Throwable throwable) {
            // Reuses a pooled entry when one is available; otherwise it allocates a new one unless
            // memory is low, in which case it returns null.
            LogEntry logEntry = pool.acquire();
            if (logEntry != null) {
                logEntry.setFields(level, thread, time, tag, message, throwable);
            } else {
                if (OsInfo.isLowMemory()) {
                    return null;
                } else {
                    logEntry = new LogEntry(level, thread, time, tag, message, throwable);
                }
            }
            return logEntry;
        }

        public void recycle() {
            // Fields are cleared before the entry returns to the pool, so a caller must not read
            // it afterwards.
            release();
            pool.release(this);
        }
    }

}
