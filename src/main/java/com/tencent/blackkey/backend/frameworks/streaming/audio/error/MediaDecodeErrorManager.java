/*
 * Keeps one record per file path and decode engine, holding the file's last-modified time when a
 * decode error was reported, and handles each report in the background. reportDecodeError stores
 * records under the map's lock, queues the report and starts a drain on the configured scheduler.
 * The drain sends flag-2 paths to statistics, deletes flag-4 paths and cache files under internal
 * paths, then drops the records of deleted files for every engine. getRecord treats a record as
 * stale once the file's modification time changes. onCreate must run first; before it, reports are
 * ignored.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.streaming.audio.DecodeEngine;
import com.tencent.blackkey.backend.frameworks.audiocache.SongCacheManager;
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.StatFileReporter;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.moduler.Export;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.media.player.FileOperation;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import io.reactivex.Scheduler;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The module system supplies IConfig through the context, and onCreate reads the scheduler from
 * it.
 */
@Export(config = MediaDecodeErrorManager.IConfig.class)
public final class MediaDecodeErrorManager implements IManager {

    /**
     * Snapshot of one reported error: the path and engine, plus the file's modification time at
     * report time, which getRecord compares with the file's current time.
     */
    @SuppressWarnings({"WeakerAccess"})
    public static final class ErrorRecord {
        private final MediaDecodeErrorManager.ErrorRecordKey key;
        private final long lastModified;

        @SuppressWarnings("WeakerAccess")
        public ErrorRecord(MediaDecodeErrorManager.ErrorRecordKey key, long lastModified) {
            Intrinsics.checkParameterIsNotNull(key, "key");

            this.key = key;
            this.lastModified = lastModified;
        }

        public final MediaDecodeErrorManager.ErrorRecordKey getKey() {
            return this.key;
        }

        public final long getLastModified() {
            return this.lastModified;
        }

        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof MediaDecodeErrorManager.ErrorRecord) {
                    MediaDecodeErrorManager.ErrorRecord other = (MediaDecodeErrorManager.ErrorRecord) o;

                    if (Intrinsics.areEqual(this.key, other.key) && this.lastModified == other.lastModified) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        // Folds the long the same way Long.hashCode does; a lastModified of 0 adds nothing to
        // key*31.
        public int hashCode() {
            MediaDecodeErrorManager.ErrorRecordKey key = this.key;
            int result = (key != null ? key.hashCode() : 0) * 31;
            long lastModified = this.lastModified;
            return result + (int) (lastModified ^ lastModified >>> 32);
        }

        public String toString() {
            return "ErrorRecord(key=" + this.key + ", lastModified=" + this.lastModified + ")";
        }
    }

    /**
     * Map key for the records; paths compare as plain strings, so "a/b" and "a//b" name different
     * records even when they reach the same file.
     */
    @SuppressWarnings({"WeakerAccess"})
    public static final class ErrorRecordKey {
        private final String path;
        private final DecodeEngine player;

        public ErrorRecordKey(String path, DecodeEngine player) {
            Intrinsics.checkParameterIsNotNull(path, "path");
            Intrinsics.checkParameterIsNotNull(player, "player");

            this.path = path;
            this.player = player;
        }

        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ErrorRecordKey) {
                    ErrorRecordKey other = (ErrorRecordKey) o;

                    if (Intrinsics.areEqual(this.path, other.path) && Intrinsics.areEqual(this.player, other.player)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            String path = this.path;
            int result = (path != null ? path.hashCode() : 0) * 31;
            DecodeEngine player = this.player;
            return result + (player != null ? player.hashCode() : 0);
        }

        public String toString() {
            return "ErrorRecordKey(path=" + this.path + ", player=" + this.player + ")";
        }
    }

    private IModularContext context;
    /**
     * Unbounded LinkedBlockingQueue, so put never waits for space; reports wait here until the
     * drain task polls them.
     */
    private BlockingQueue<DecodeErrorReport> decodeErrorReportQueue;
    /**
     * Null until onCreate; while it is null, reportDecodeError drops reports without recording
     * them.
     */
    private Scheduler errorReportScheduler;
    /**
     * Non-null while a drain is scheduled or running; scheduleQueueDrain and the drain's terminate
     * hook change it under this manager's monitor.
     */
    private io.reactivex.disposables.Disposable queueDisposable;
    private final String TAG;
    /**
     * Records keyed by path and engine. The map is also the lock object, because LinkedHashMap is
     * not thread-safe and each method that touches it synchronizes on it.
     */
    private final Map<ErrorRecordKey, ErrorRecord> decodeErrorMap;

    @Override
    public void onCreate(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        this.context = context;
        decodeErrorReportQueue = new LinkedBlockingQueue<>();
        errorReportScheduler = context.getConfig(IConfig.class).getErrorReportScheduler();
    }

    @Override
    public void onDestroy(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        // Cancels a pending or running drain; reports still in the queue stay there, and records
        // stay in the map.
        if (queueDisposable != null) {
            queueDisposable.dispose();
        }
    }

    public MediaDecodeErrorManager() {
        TAG = "MediaDecodeErrorManager";
        decodeErrorMap = new LinkedHashMap<>();
    }

    /**
     * Drops the records of the given paths for one engine; paths without a record are ignored, so
     * duplicates or unknown paths are harmless.
     */
    public final void removeRecords(List<String> files, DecodeEngine player) {
        Intrinsics.checkParameterIsNotNull(files, "files");
        Intrinsics.checkParameterIsNotNull(player, "player");

        Map lock = decodeErrorMap;
        synchronized (lock) {
            Iterator iterator = files.iterator();

            while (iterator.hasNext()) {
                String file = (String) iterator.next();
                decodeErrorMap.remove(new ErrorRecordKey(file, player));
            }

            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Returns the record only if the file's current modification time equals the stored one;
     * otherwise it removes the record and returns null, so replacing the file clears its error.
     */
    public final ErrorRecord getRecord(String file, DecodeEngine player) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(player, "player");

        Map lock = decodeErrorMap;
        synchronized (lock) {
            ErrorRecordKey key = new ErrorRecordKey(file, player);
            ErrorRecord record = decodeErrorMap.get(key);
            if (record == null) {
                return null;
            }

            File localFile = new File(file);

            // File.lastModified returns 0 for a missing file: a record stored at 1000 is removed
            // once the file is gone or rewritten, while a record stored as 0 for a missing file
            // still matches.
            long lastModified = localFile.lastModified();
            if (record.getLastModified() != lastModified) {
                decodeErrorMap.remove(key);
                record = null;
            }

            return record;
        }
    }

    /**
     * Records every file of the report under the report's engine, then queues the report for
     * background handling.
     */
    public final void reportDecodeError(DecodeErrorReport reportDecode) {
        Intrinsics.checkParameterIsNotNull(reportDecode, "reportDecode");
        // Before onCreate there is no scheduler, so the report is neither recorded nor queued.
        if (errorReportScheduler == null) {
            return;
        }

        Map lock = decodeErrorMap;
        synchronized (lock) {
            Set files = reportDecode.getFiles();
            Collection previousRecords = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) files, 10));
            Iterator iterator = ((Iterable<? extends FileOperation>) files).iterator();

            while (iterator.hasNext()) {
                FileOperation file = (FileOperation) iterator.next();
                String path = file.filePath;
                Intrinsics.checkExpressionValueIsNotNull(path, "it.filePath");

                DecodeEngine player = reportDecode.getPlayer();
                ErrorRecordKey key = new ErrorRecordKey(path, player);
                String filePath = file.filePath;

                // Read now, at report time; a missing file stores 0.
                long lastModified = new File(filePath).lastModified();
                ErrorRecord record = new ErrorRecord(key, lastModified);

                // put replaces any earlier record for the same path and engine, so a repeated
                // error refreshes the stored time.
                previousRecords.add(decodeErrorMap.put(record.getKey(), record));
            }

            List previousList = (List) previousRecords;
        }

        try {
            // rethrow passes an InterruptedException on unwrapped, although this method declares
            // no checked exceptions.
            decodeErrorReportQueue.put(reportDecode);
        } catch (InterruptedException e) {
            throw rethrow(e);
        }
        // Called after the map lock is released, so this path does not hold the map lock while
        // taking the manager monitor.
        this.scheduleQueueDrain();

    }

    /**
     * Starts a drain unless one is already scheduled. A report queued while a drain runs is either
     * polled by that drain or caught by its terminate hook, which rechecks the queue under this
     * same monitor.
     */
    private final synchronized void scheduleQueueDrain() {
        if (this.queueDisposable != null && !this.queueDisposable.isDisposed()) {
            return;
        }

        this.queueDisposable = io.reactivex.Completable.fromAction((io.reactivex.functions.Action) new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                // Polls until the queue is empty; an exception from one report ends this drain,
                // and the report already polled is not retried.
                for (DecodeErrorReport report = decodeErrorReportQueue.poll(); report != null; report = decodeErrorReportQueue.poll()) {
                    handleErrorReport(report);
                }
            }
        }).doOnTerminate(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                // Runs on completion or error while holding the monitor, so clearing the
                // disposable and rechecking the queue cannot interleave with scheduleQueueDrain;
                // leftover reports start a new drain, which works because the monitor is
                // reentrant.
                synchronized (MediaDecodeErrorManager.this) {
                    queueDisposable = null;
                    if (!decodeErrorReportQueue.isEmpty()) {
                        scheduleQueueDrain();
                    }
                }
            }
        }).subscribeOn(this.errorReportScheduler).subscribe(NoOpAction.INSTANCE, ErrorConsumer.INSTANCE);
    }

    /**
     * A null path is never internal. Otherwise the result rests on contains with the two segments
     * listed.
     */
    private final boolean isInternalPath(String path) {
        boolean result;
        if (path != null) {
            CharSequence sequence = path;
            // Case-sensitive substring test: "/sdcard/blackkey/a.mp3" is internal, but
            // "/sdcard/BlackKey/a.mp3" is not.
            if (StringsKt.contains(sequence, (CharSequence) "/blackkey/", false) || StringsKt.contains(sequence, (CharSequence) "/com.tencent.blackkey/", false)) {
                result = true;
                return result;
            }
        }

        result = false;

        return result;
    }

    /**
     * Runs on the scheduler for one report: first statistics for flag-2 files, then deletion, then
     * record clean-up for the files actually deleted.
     */
    private final void handleErrorReport(DecodeErrorReport report) {
        Bundle bundle = report.getBundle();
        Iterable files = report.getFiles();

        List statFiles = SequencesKt.toList(
                SequencesKt.map(
                        SequencesKt.filter(CollectionsKt.asSequence(files), (kotlin.jvm.functions.Function1) FlagTwoFilter.INSTANCE),
                        (kotlin.jvm.functions.Function1) PathMapper.INSTANCE
                )
        );
        // Each flag test is separate, so a path flagged both 2 and 4 is reported here and also
        // deleted below.
        new StatFileReporter().report(bundle, statFiles);

        List candidateFiles = SequencesKt.toList(
                SequencesKt.map(
                        SequencesKt.filter(CollectionsKt.asSequence(files), (kotlin.jvm.functions.Function1) FlagOneOrFourFilter.INSTANCE),
                        (kotlin.jvm.functions.Function1) FilePathMapperAlt.INSTANCE
                )
        );

        // A set, so a path reached both through flag 4 and through the internal-cache branch is
        // deleted only once; flag-4 paths are deleted wherever they live.
        Set deletableFiles = (Set) (new LinkedHashSet<String>());
        deletableFiles.addAll(
                (Collection) SequencesKt.toList(
                        SequencesKt.map(
                                SequencesKt.filter(CollectionsKt.asSequence(files), (kotlin.jvm.functions.Function1) FlagFourFilter.INSTANCE),
                                (kotlin.jvm.functions.Function1) FilePathMapper.INSTANCE
                        )
                )
        );

        Set internalFiles = (Set) (new LinkedHashSet<String>());
        Set externalFiles = (Set) (new LinkedHashSet<String>());
        IModularContext context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        SongCacheManager cacheSongManager = context.getManager(SongCacheManager.class);

        for (Iterator iterator = candidateFiles.iterator(); iterator.hasNext(); ) {
            String path = (String) iterator.next();
            // Null or empty paths are skipped. Only internal paths inside the song cache join the
            // deletion set; other internal paths and all external ones are only logged.
            if (!TextUtils.isEmpty(path)) {
                if (this.isInternalPath(path)) {
                    if (cacheSongManager.isCachePath(path)) {
                        deletableFiles.add(path);
                    } else {
                        internalFiles.add(path);
                    }
                } else {
                    // A flag-4 external path ends up here and in deletableFiles, so it is both
                    // logged as external and deleted.
                    externalFiles.add(path);
                }
            }
        }

        AppLogger.logger.i(this.TAG, "[handleErrorReport] deletableFiles: %s\ninternalFiles: %s\nexternalFiles: %s",
                new Object[]{deletableFiles, internalFiles, externalFiles});

        List deletedFiles = (List) (new ArrayList<>());
        Iterator deletableIterator = ((Iterable) deletableFiles).iterator();

        while (deletableIterator.hasNext()) {
            String path = (String) deletableIterator.next();
            File file = new File(path);
            // A failed delete is logged and not retried; the path stays out of deletedFiles, so
            // its records are kept.
            if (!file.delete()) {
                AppLogger.logger.w(this.TAG, "[handleErrorReport] failed to delete file: " + path);
            } else {
                deletedFiles.add(path);
            }
        }

        // Records are stored per engine, so a deleted file's records are cleared for every engine
        // value, not only the reporting one.
        DecodeEngine[] engines = DecodeEngine.values();

        for (int index = 0; index < engines.length; ++index) {
            DecodeEngine engine = engines[index];
            this.removeRecords((List) deletedFiles, engine);
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original exception object is thrown; the return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }

    /**
     * Supplies the scheduler that drains reports; if it returns null, reportDecodeError ignores
     * every report.
     */
    public interface IConfig {
        Scheduler getErrorReportScheduler();
    }
}
