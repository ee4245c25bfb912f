/*
 * Decrypts an encrypted source into a sink on its own thread, reporting progress, errors and
 * completion to the listener it was built with. prepare records the source size for Zn, and the
 * first call to a starts the thread. shutdown sets a flag that is checked between chunks and then
 * joins the thread. Each pass reads a chunk, XORs bytes with the device UUID following an
 * alternating pattern, and writes the chunk at the running output offset.
 */
package com.tencent.blackkey.backend.frameworks.playback.source.stream.efe;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.fingerprint.DeviceInfoManager;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.cache.CacheManager;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.media.file.FileOperationWriter;
import com.tencent.blackkey.media.file.OperationReceiver;
import com.tencent.blackkey.media.file.PreferenceEditor;
import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;
import com.tencent.qqmusic.mediaplayer.upstream.l;
import com.tencent.qqmusic.mediaplayer.upstream.m;
import com.tencent.qqmusic.mediaplayer.upstream.n;

import java.io.IOException;

class EfeDecryptLoader implements OperationReceiver, l, Runnable {

    private static final String TAG = "EfeDecryptLoader";

    private final Context context;

    private final l.b_2 loadListener;
    private final IDataSource source;
    private final com.tencent.qqmusic.mediaplayer.b.b_2 sink;
    /**
     * One thread per loader, running run(). A Thread can be started only once.
     */
    private final Thread thread;

    /**
     * Set by run. acceptWriter writes "null" until then.
     */
    private String uuid;

    private long totalSize;

    private boolean isLoading;
    private boolean cancelled;

    EfeDecryptLoader(Context context, l.b_2 loadListener, IDataSource source, com.tencent.qqmusic.mediaplayer.b.b_2 sink) {
        this.context = context;
        this.loadListener = loadListener;
        this.source = source;
        this.sink = sink;
        this.thread = new Thread(this, "Decrypt");
        this.thread.setPriority(Thread.MAX_PRIORITY);
    }

    @Override
    public void prepare() throws IOException {
        totalSize = source.getSize();
    }

    @Override
    public boolean YD() {
        return isLoading;
    }

    @Override
    public void cancelLoading() {
        // Only signals false to the listener. Neither cancelled nor the thread is touched;
        // stopping goes through shutdown.
        loadListener.cs(false);
    }

    @Override
    public void a(final com.tencent.qqmusic.mediaplayer.upstream.b_2 request) {
        // Any call after the first, including after the thread has finished, returns without
        // effect. The request argument is not used.
        if (thread.getState() != Thread.State.NEW) {
            return;
        }
        isLoading = true;
        thread.start();
    }

    @Override
    public void shutdown() throws InterruptedException {
        cancelled = true;
        // cancelled is checked only at the top of each pass, so join waits for the chunk in
        // progress to be read, processed and written.
        thread.join();
        isLoading = false;
    }

    @Override
    public long Zn() {
        return totalSize;
    }

    @Override
    public void run() {
        final long start = System.currentTimeMillis();
        AppLogger.i(TAG, "[run] enter.");

        uuid = ModularContextKt.manager(context).getManager(DeviceInfoManager.class).getUuid();

        // The key is the UUID's bytes in the platform default charset, which is what
        // String.getBytes() uses.
        final byte[] key = uuid.getBytes();
        // A 204800-byte buffer borrowed from the shared cache. The finally block returns it
        // however the loop ends.
        final byte[] tmp = CacheManager.getInstance().getCache().getBuf(10 * 20 * 1024);

        int decrypted = 0;
        int decryptByteIndex = 0;
        int decryptKeyIndex = 0;

        long totalWrite = 0;
        // Input offset. decrypted decides the XOR range, and totalWrite is the output offset the
        // sink writes at.
        long readAt = 0;

        try {
            while (!cancelled) {
                int read = source.readAt(readAt, tmp, 0, tmp.length);
                // -1 ends the stream normally and 0 also stops the loop. Any other negative count
                // throws n.
                if (read < 0) {
                    if (read == -1) {
                        AppLogger.i(TAG, "[run] end of stream");
                        break;
                    } else {
                        throw new n("failed to read from source: " + read, "");
                    }
                } else if (read == 0) {
                    AppLogger.i(TAG, "[run] read nothing");
                    break;
                } else {
                    readAt += read;
                }

                // Only the first 5 MB are encrypted: the key is XORed in on every other pass over it
                if (decrypted < 5 * 1024 * 1024) {
                    // The limit is checked per chunk, before decrypted grows, so a chunk that
                    // starts below it is processed whole. If every read fills the buffer, the 26th
                    // chunk starts at 5120000 and is XORed through 5324800, past the 5242880
                    // limit.
                    for (int i = 0; i < read; ++i) {
                        // Both indexes persist across chunks. With a 4-byte key, bytes 0-3 are
                        // XORed, 4-7 pass unchanged and 8-11 are XORed again, wherever the chunk
                        // boundaries fall.
                        if (decryptByteIndex == 0) {
                            tmp[i] = (byte) (tmp[i] ^ key[decryptKeyIndex]);
                        }
                        ++decryptKeyIndex;
                        if (decryptKeyIndex == key.length) {
                            ++decryptByteIndex;
                            decryptByteIndex %= 2;
                            decryptKeyIndex = 0;
                        }
                    }
                }
                decrypted += read;
                int writeAmount = sink.a(totalWrite, tmp, 0, read);
                // A negative or short write aborts with m, so each chunk lands right after the
                // previous one at totalWrite.
                if (writeAmount < 0) {
                    throw new m("failed to write to sink: " + writeAmount);
                } else if (writeAmount < read) {
                    throw new m("not all data bas been written. expect: " + read + ", actual: " + writeAmount);
                } else {
                    totalWrite += writeAmount;
                }
                // Reports the output offsets before and after this chunk.
                loadListener.l(totalWrite - writeAmount, totalWrite);
            }
        } catch (IOException e) {
            AppLogger.e(TAG, "[run] io error!", e);
            loadListener.b(e);
        } catch (Exception e) {
            AppLogger.e(TAG, "[run] error!", e);
            loadListener.b(new IOException("failed to decrypt!", e));
        } finally {
            AppLogger.i(TAG, "[run] exit. cost: " + (System.currentTimeMillis() - start) + ", totalWrite: " + totalWrite);
            isLoading = false;
            CacheManager.getInstance().getCache().returnBuf(tmp);
            // Runs after every run, even after an error has already gone to b, and only once
            // isLoading is cleared.
            loadListener.ZK();
        }
    }

    @Override
    public void acceptWriter(FileOperationWriter writer) {
        writer.putString("uuid", uuid != null ? uuid : "null");
    }

    @Override
    public void acceptEditor(PreferenceEditor editor) {
    }
}
