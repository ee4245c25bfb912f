/*
 * Serves a song's bytes from a local cache file, read either directly or through EncryptDataSource
 * depending on the encrypt method, and hands that source and the loader factory to the superclass.
 * The constructor seeds the superclass with the length already on disk. The first open in each
 * open/close cycle registers this object with NetworkUtil and calls waitForFirstPiece. ZF and ZG
 * both go through ZH, which refuses while offline. Editors, writers and seek positions go to the
 * aoT result when it supports them, and close undoes the network registration.
 */
package com.tencent.blackkey.backend.frameworks.playback.source.stream;

import com.tencent.blackkey.apn.NetworkUtil;
import com.tencent.blackkey.backend.frameworks.player.online.EncryptDataSource;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.file.FileOperationWriter;
import com.tencent.blackkey.media.file.OperationReceiver;
import com.tencent.blackkey.media.file.PreferenceEditor;
import com.tencent.blackkey.media.listener.ProgressListener;
import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.a_2;
import com.tencent.qqmusic.mediaplayer.upstream.c_2;
import com.tencent.qqmusic.mediaplayer.upstream.f_2;
import com.tencent.qqmusic.mediaplayer.upstream.l;

import java.io.File;
import java.io.IOException;

public class QmDataSource extends a_2 implements OperationReceiver, com.tencent.qqmusic.module.common.k.a_2 {

    private final static String TAG = "QMDataSource";

    private final File cacheFile;
    private final long fallbackSize;

    /**
     * Byte offset that the first open waits for. No wait happens when the cache file already held
     * at least this many bytes.
     */
    private final int firstPieceOffset;

    private boolean opened;

    /**
     * Length of the cache file at construction, or 0. waitForFirstPiece compares against this
     * snapshot, not against the current length.
     */
    private final long cachedSize;

    public QmDataSource(File cacheFile,
                        l.a_2 loaderFactory,
                        int encryptMethod,
                        int firstPieceOffset,
                        long fallbackSize) throws c_2 {
        // createSource is static because the source must exist before the super call. An
        // unsupported encrypt method throws c_2 here, and no instance is built.
        super(createSource(cacheFile, encryptMethod), loaderFactory);
        this.cacheFile = cacheFile;
        this.firstPieceOffset = firstPieceOffset;
        // File.length() returns 0 for a missing file, so both empty and absent cache files take
        // the else branch and start from zero.
        if (cacheFile.length() > 0) {
            AppLogger.i(TAG, "[QMDataSource] use first piece: %s, size: %d", cacheFile.getAbsolutePath(), cacheFile.length());
            cachedSize = cacheFile.length();
            cPS = cachedSize;
        } else {
            cPS = 0;
            cachedSize = 0;
        }
        this.fallbackSize = fallbackSize;
    }

    @Override
    public void open() throws IOException {
        super.open();

        // super.open runs on every call. Registration and the wait happen only once per open/close
        // cycle, so a repeated open does not register the listener twice.
        if (!opened) {
            opened = true;
            NetworkUtil.addListener(this);
            waitForFirstPiece();
        }
    }

    @Override
    public long getSize() throws IOException {
        long size = super.getSize();
        // When the superclass reports no size (0 or negative), the larger of the on-disk length
        // and the fallback is used. For example, super 0, file 1000 and fallback 5000 give 5000,
        // while a super size of 8000 is returned as is.
        return size <= 0 ? Math.max(cacheFile.length(), fallbackSize) : size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int length) throws IOException {
        long size = super.getSize();
        // Only a known size (above 0) bounds reads. Reading at or past it returns -1 without
        // calling the superclass, while an unknown size lets every position through.
        if (size > 0 && position >= size) {
            AppLogger.w(TAG, "[readAt] read position exceeds actual size! pos: %d, size: %d, actualSize: %d", position, length, size);
            return -1;
        }
        return super.readAt(position, buffer, offset, length);
    }

    @Override
    protected long f(long position, int length) {
        // Returns the same 60000 for every position and length.
        return 60000L;
    }

    public void seek(long position) {
        // Only an aoT result that implements ProgressListener gets the position. QmSongLoader is
        // one, and it passes the position on to its current loader; otherwise the seek does
        // nothing.
        l outermost = aoT();
        if (outermost instanceof ProgressListener) {
            ((ProgressListener) outermost).onBytesRead(position);
        }
    }

    @Override
    public void acceptEditor(PreferenceEditor editor) {
        l outermost = aoT();
        if (outermost instanceof OperationReceiver) {
            ((OperationReceiver) outermost).acceptEditor(editor);
        }
    }

    @Override
    public void acceptWriter(FileOperationWriter writer) {
        l outermost = aoT();
        if (outermost instanceof OperationReceiver) {
            ((OperationReceiver) outermost).acceptWriter(writer);
        }
    }

    @Override
    public void close() throws IOException {
        super.close();
        // Unregisters only if open registered, so a close without an open, or a second close,
        // leaves NetworkUtil untouched.
        if (opened) {
            opened = false;
            NetworkUtil.removeListener(this);
        }
    }

    @Override
    public String toString() {
        return "(qm)" + cacheFile.getAbsolutePath();
    }

    @Override
    public void onDisconnect() {
        AppLogger.i(TAG, "[onNetworkDisconnect] network disconnected!");
    }

    @Override
    public void ZF() {
        ZH();
    }

    @Override
    public void ZG() {
        ZH();
    }

    @Override
    public synchronized boolean ZH() {
        if (!NetworkUtil.isConnected()) {
            AppLogger.w(TAG, "[continueLoadIfNeeded] network check failed. do not continue!");
            return false;
        }
        return super.ZH();
    }

    private boolean waitForFirstPiece() {
        boolean result = true;
        try {
            AppLogger.i(TAG, "[waitForFirstPiece] wait for first piece: " + firstPieceOffset);
            // Skipped when the cache already covers the offset: offset 100 with 200 cached bytes
            // returns true at once. Otherwise a false from j makes the method return false.
            if (firstPieceOffset > cachedSize && !j(firstPieceOffset, 60000L)) {
                result = false;
            }
        } catch (InterruptedException ignore) {
            // Restores the interrupt flag that catching cleared, so the caller can still see the
            // interruption.
            Thread.currentThread().interrupt();
            result = false;
        } finally {
            AppLogger.i(TAG, "[waitForFirstPiece] done.");
        }
        return result;
    }

    // 0: plain file, 2/3: encrypted file, 1: not supported
    private static IDataSource createSource(File file, int enctype) throws c_2 {
        // Values outside 0 to 3, such as 5, also throw c_2 with code -1, but with an "unknown"
        // message instead of "unsupported".
        switch (enctype) {
            case 0: {
                return new f_2(file.getAbsolutePath());
            }
            case 1: {
                throw new c_2(-1, "unsupported encrypt method: " + enctype, null);
            }
            case 2:
            case 3: {
                return new EncryptDataSource(new f_2(file.getAbsolutePath()));
            }
            default: {
                throw new c_2(-1, "unknown encrypt method: " + enctype, null);
            }
        }
    }
}
