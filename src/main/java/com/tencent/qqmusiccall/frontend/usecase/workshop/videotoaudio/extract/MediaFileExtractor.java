package com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract;

import android.os.CancellationSignal;

import java.io.File;

/**
 * Copies the first track of the input whose MIME type starts with the target prefix into the
 * output file, on its own thread; progress, result and errors go to the callback.
 */
public final class MediaFileExtractor {
    public interface Callback {
        void onProgress(int percentage);

        void onError(Throwable e);

        void onSuccess(File file);
    }

    private final File inputFile;
    private final File outputFile;
    private final String targetMimePrefix;
    private final Callback callback;
    private final CancellationSignal signal = new CancellationSignal();
    private Thread thread;

    public MediaFileExtractor(File inputFile, File outputFile, String targetMimePrefix, Callback callback) {
        this.inputFile = inputFile;
        this.outputFile = outputFile;
        this.targetMimePrefix = targetMimePrefix;
        this.callback = callback;
    }

    public final void init() {
        outputFile.getParentFile().mkdirs();
        thread = new Thread(new ExtractRunnable(inputFile, outputFile, targetMimePrefix, signal, callback, null), "MediaFileExtractor");
    }

    public final void start() {
        thread.start();
    }

    public final void release() {
        signal.cancel();
    }
}
