package com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.extract;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.CancellationSignal;

import java.io.File;
import java.nio.ByteBuffer;

import kotlin.Pair;
import kotlin.ranges.LongRange;

/**
 * Copies the samples of the selected track (within range, in microseconds, when one is given)
 * into an MPEG-4 file, without re-encoding.
 */
public final class ExtractRunnable implements Runnable {
    private final File inputFile;
    private final File outputFile;
    private final String targetMimePrefix;
    private final CancellationSignal signal;
    private final MediaFileExtractor.Callback callback;
    private final LongRange range;

    public ExtractRunnable(File inputFile, File outputFile, String targetMimePrefix, CancellationSignal signal, MediaFileExtractor.Callback callback, LongRange range) {
        this.inputFile = inputFile;
        this.outputFile = outputFile;
        this.targetMimePrefix = targetMimePrefix;
        this.signal = signal;
        this.callback = callback;
        this.range = range;
    }

    @Override
    public void run() {
        MediaExtractor extractor = null;
        MediaMuxer muxer = null;
        try {
            Pair<MediaExtractor, MediaFormat> target = MediaUtils.INSTANCE.selectTargetMedia(inputFile, targetMimePrefix);
            extractor = target.getFirst();
            MediaFormat format = target.getSecond();
            long duration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0L;
            long start = range != null ? range.getStart() : 0L;
            long end = range != null ? range.getLast() : Long.MAX_VALUE;
            if (range != null) {
                extractor.seekTo(start, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
            muxer = new MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int track = muxer.addTrack(format);
            muxer.start();
            int maxSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 256 * 1024;
            ByteBuffer buffer = ByteBuffer.allocate(maxSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int lastProgress = -1;
            while (!signal.isCanceled()) {
                int size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                if (size < 0 || time > end) {
                    break;
                }
                info.set(0, size, time - start, extractor.getSampleFlags());
                muxer.writeSampleData(track, buffer, info);
                int progress = duration > 0 ? (int) ((time - start) * 100 / Math.max(1L, Math.min(end, duration) - start)) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    callback.onProgress(progress);
                }
                extractor.advance();
            }
            muxer.stop();
            if (signal.isCanceled()) {
                outputFile.delete();
            } else {
                callback.onProgress(100);
                callback.onSuccess(outputFile);
            }
        } catch (Throwable e) {
            callback.onError(e);
        } finally {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
            if (extractor != null) {
                extractor.release();
            }
        }
    }
}
