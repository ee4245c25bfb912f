/*
 * Decodes a whole audio file with NativeDecoder in chunks and turns each chunk into 16-bit
 * samples. Every samplesPerFrame samples are folded into one RMS gain from 0 to 255. Each gain is
 * appended to a list and also pushed right away through event to IncrementalProgressListener
 * subscribers, so these must register before ReadFile. When decoding ends, frames and frameGains
 * are stored, progress 1.0 is reported and the decoder is released. getFrameGains returns an empty
 * array until ReadFile has finished.
 */
package com.tencent.blackkey.frontend.utils.soundfile;

import com.tencent.blackkey.common.json.Event;
import com.tencent.qqmusic.mediaplayer.AudioInformation;
import com.tencent.qqmusic.mediaplayer.codec.NativeDecoder;
import com.tencent.qqmusic.mediaplayer.util.AudioUtil;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

// Decodes an audio file and computes one RMS gain value per frame
public final class DecodeSoundFile extends CheapSoundFile {

    /**
     * Length of one gain strip in milliseconds; the constructor rejects zero or negative values.
     */
    private final float milliSecondsPerFrame;
    /**
     * Cap on emitted strips. It is checked only after a whole buffer is processed, so the count
     * can overshoot by up to one buffer's worth of strips.
     */
    private final int MAX_FRAME_COUNT;

    private int[] frameGains;
    private int frames;
    private int samplesPerFrame;

    private int sampleRate;
    private int channels;

    private final Event<IncrementalProgressListener> event;

    public DecodeSoundFile(float milliSecondsPerFrame) {
        this.milliSecondsPerFrame = milliSecondsPerFrame;
        MAX_FRAME_COUNT = 1024000;
        frameGains = new int[0];
        event = new Event<>();
        if (this.milliSecondsPerFrame <= 0) {
            throw new IllegalArgumentException("invalid microSecondsPerStrip");
        }
    }

    public final Event<IncrementalProgressListener> getEvent() {
        return event;
    }

    @Override
    public void ReadFile(File inputFile) throws FileNotFoundException {
        super.ReadFile(inputFile);

        NativeDecoder decoder = new NativeDecoder();
        try {
        decoder.init(inputFile.getAbsolutePath(), false);
        AudioInformation audioInformation = decoder.getAudioInformation();
        int maximumPossibleFrameCount = MAX_FRAME_COUNT;
        // The decoder's minimum buffer size is clamped to 1024–10240 bytes; for example, 40000
        // becomes 10240 and 512 becomes 1024.
        byte[] buffer = new byte[Math.max(1024, Math.min(10240, (int) decoder.getMinBufferSize()))];
        short[] shortBuffer = new short[buffer.length / 2];
        List<Integer> frameGainList = new ArrayList<>();
        int sum_ = 0;
        double sum = 0;
        int channels = audioInformation.getChannels();
        // Samples per strip; for example, 20 ms at 44100 Hz gives 0.02 × 44100 = 882.
        int samplesPerStrip = MathKt.roundToInt((milliSecondsPerFrame / 1000.0f) * audioInformation.getSampleRate());
        //每帧读取的字节数
        int bytesPerSampleFrame = channels * audioInformation.getBitDept();

        samplesPerFrame = samplesPerStrip;
        sampleRate = (int) audioInformation.getSampleRate();
        this.channels = audioInformation.getChannels();
        final Ref.IntRef counter = new Ref.IntRef();
        counter.element = 0;
        int decodeSize;
        // decodeData returns the number of bytes written, and the loop ends at 0 or a negative
        // result.
        while ((decodeSize = decoder.decodeData(buffer.length, buffer)) > 0) {
            AudioUtil.bytesToShorts(buffer, decodeSize, shortBuffer);
            // 把字节转换成帧
            int decodeShortSize = decodeSize / bytesPerSampleFrame;
            for (int offset = 0; offset < decodeShortSize; offset++) {
                // Average the first two channels when the second sample lies inside the decoded data
                double gain = shortBuffer[offset * channels];
                int indexAhead = offset * channels + 1;
                // The bound is the number of decoded shorts (bytes / 2), so averaging never reads
                // past the data decoded in this pass.
                if (indexAhead < decodeSize / 2) {
                    gain += shortBuffer[indexAhead];
                    gain /= 2.0;
                }
                sum += Math.pow(gain, 2);

                // Once the strip's sample count is reached, emit its RMS gain
                if (++sum_ == samplesPerStrip) {

                    // RMS is scaled from the 16-bit range to 0–255; for example, an RMS of 16384
                    // gives 16384/32768 × 255 = 127.5, which rounds to 128.
                    int gain_int = MathKt.roundToInt(
                            ((Math.sqrt(sum / sum_) / 32768.0) * 255)
                    );

                    // The list and the listeners get the same value, and the index is the
                    // zero-based strip number before the increment.
                    frameGainList.add(gain_int);
                    event.fire((listener) -> {
                        listener.onNewFrame(gain_int, counter.element);
                        return Unit.INSTANCE;
                    });
                    counter.element++;
                    // Samples left in a partial strip when the file ends are never emitted.
                    sum = 0;
                    sum_ = 0;
                }
            }
            if (counter.element >= maximumPossibleFrameCount) {
                // 超出了最大帧数，直接退出
                break;
            }
            // Each buffer reports 0.5; a listener returning false stops decoding and keeps the
            // strips gathered so far.
            if (!fireOnProgress(0.5)) {
                // onProgress 返回了退出，直接打断
                break;
            }
        }
        frames = counter.element;
        frameGains = CollectionsKt.toIntArray(frameGainList);
        // Completion is reported even after an early stop, and its return value is ignored.
        fireOnProgress(1.0);
        } finally {
            // Releasing in finally frees the native decoder even when init or decoding throws.
            decoder.release();
        }
    }

    @Override
    public int[] getFrameGains() {
        return frameGains;
    }

    /**
     * With no listener set, decoding always continues.
     */
    private boolean fireOnProgress(double progress) {
        if (mProgressListener != null) {
            return mProgressListener.reportProgress(progress);
        }
        return true;
    }

    public interface IncrementalProgressListener {
        void onNewFrame(int frameGain, int frameIndex);
    }
}
