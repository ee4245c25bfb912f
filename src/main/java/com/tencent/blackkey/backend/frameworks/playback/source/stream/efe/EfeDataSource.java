/*
 * Serves bytes of an encrypted file by decrypting it into a second file and reading from that
 * second file. The superclass reads the decrypted path. Its loader factory builds an
 * EfeDecryptLoader that reads the encrypted file and writes into a sink on that same decrypted
 * path. open opens both files before the superclass opens and then calls waitForFirstPiece; close
 * closes them after the superclass closes, each only once per cycle.
 */
package com.tencent.blackkey.backend.frameworks.playback.source.stream.efe;

import android.content.Context;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.file.FileOperationWriter;
import com.tencent.blackkey.media.file.OperationReceiver;
import com.tencent.blackkey.media.file.PreferenceEditor;
import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.f_2;
import com.tencent.qqmusic.mediaplayer.upstream.l;

import java.io.IOException;
import java.io.InterruptedIOException;

public class EfeDataSource extends com.tencent.qqmusic.mediaplayer.upstream.a_2 implements OperationReceiver {

    private final IDataSource encryptedSource;
    private final com.tencent.qqmusic.mediaplayer.b.b_2 decryptSink;

    private final int firstPieceSize;

    private boolean opened = false;

    private EfeDataSource(
            final Context context,
            IDataSource encryptedSource,
            IDataSource decryptSourceRef,
            com.tencent.qqmusic.mediaplayer.b.b_2 decryptSink,
            long firstPieceSize) {
        // The anonymous factory captures the constructor parameters rather than the fields, so it
        // works even if the superclass calls it before the fields below are assigned.
        super(decryptSourceRef,
                new l.a_2() {
                    @Override
                    public l a(l.b_2 listener) {
                        return new EfeDecryptLoader(context, listener, encryptedSource, decryptSink);
                    }
                });
        this.encryptedSource = encryptedSource;
        this.decryptSink = decryptSink;

        // Narrowed to int, the type that waitForFirstPiece passes to j.
        this.firstPieceSize = (int) firstPieceSize;

        AppLogger.i("EfeDataSource", "[EfeDataSource] created. encryptedSource = [" + encryptedSource + "]. decryptedSource = [" + decryptSourceRef + "]. decryptSink = [" + decryptSink + "].");
    }

    public EfeDataSource(Context context, String encryptedDataSource, String decryptSink, long firstPieceSize) {
        // The decryptSink path backs both the file source the superclass reads and the sink the
        // loader writes.
        this(context, new f_2(encryptedDataSource), new f_2(decryptSink), new com.tencent.qqmusic.mediaplayer.b.a_2(decryptSink), firstPieceSize);
    }

    @Override
    public void open() throws IOException {
        AppLogger.i("EfeDataSource", "[open] enter.");
        boolean shouldWait = false;
        // Both files are opened only on the first open of a cycle, and before super.open runs.
        if (!opened) {
            opened = true;
            shouldWait = true;
            encryptedSource.open();
            decryptSink.open();
        }

        super.open();

        if (shouldWait) {
            // A false result without interruption lets open finish normally. It throws only when
            // the flag is set, which waitForFirstPiece restores after catching
            // InterruptedException.
            if (!waitForFirstPiece() && Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException("interrupted while waiting for first piece");
            }
        }
        AppLogger.i("EfeDataSource", "[open] exit.");
    }

    @Override
    public void close() throws IOException {
        AppLogger.i("EfeDataSource", "[close] enter.");
        super.close();

        // The files are closed only when open opened them, and only after super.close.
        if (opened) {
            opened = false;
            encryptedSource.close();
            decryptSink.close();
        }
        AppLogger.i("EfeDataSource", "[close] exit.");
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
    public String toString() {
        return "(efe)" + encryptedSource.toString();
    }

    private boolean waitForFirstPiece() {
        boolean result = true;
        try {
            AppLogger.i("EfeDataSource", "[waitForFirstPiece] wait for first piece: " + firstPieceSize);
            // Unlike QmDataSource, there is no check against data already on disk: j is always
            // called with firstPieceSize.
            if (!j(firstPieceSize, 60000L)) {
                result = false;
            }
        } catch (InterruptedException ignore) {
            Thread.currentThread().interrupt();
            result = false;
        } finally {
            AppLogger.i("EfeDataSource", "[waitForFirstPiece] done.");
        }
        return result;
    }
}
