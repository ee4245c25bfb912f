/*
 * Shared base for components that decode a MediaSource and play it through an AudioTrack. Control
 * calls (play, pause, stop, seek) update the StateMachine and wake a thread blocked on mWaitLock.
 * Subclasses supply decodeFrame, the buffer size and the total samples. Decoded bytes pass through
 * bit-depth conversion or pass-through, resampling and a chain of AudioListener effects, using the
 * reusable AudioBuffer fields. release tears down the track and listeners, then reports completion
 * or release to the PlayerCallback.
 */
package com.tencent.qqmusic.mediaplayer;

import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;

import com.tencent.qqmusic.mediaplayer.audiofx.AudioListener;
import com.tencent.qqmusic.mediaplayer.storage.ObjectCache;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.mediaplayer.util.PositionTracker;
import com.tencent.qqmusic.mediaplayer.util.SampleConverter;
import com.tencent.qqmusic.mediaplayer.util.WaitLock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class BaseDecodeDataComponent {
    private static final String TAG = "BaseDecodeDataComponent";
    /**
     * True on API 21 and up; limitChannelCount uses it to allow more than two channels.
     */
    protected static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /**
     * 192000 from API 23 (M) on, 48000 below it.
     */
    protected static final long defaultSampleRate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 192000 : 48000;
    protected int mStatus;
    private int mComponentId;

    /**
     * 每个Handler是个特定Looper的关联着MessageQueue,Handler的Looper绑定线程，所以可以用作MessageQueue的执行线程
     */
    protected Handler mHandler;
    /**
     * audioTrack，当前播放的播放器
     */
    protected AudioTrack mAudioTrack;
    /**
     * 当前的播放采样率
     */
    protected long mPlaySample;
    /**
     * seek的位置
     */
    protected long mSeekPosition = 0;
    protected boolean mFlushed = false;
    protected boolean mEnded = false;
    protected AudioInformation mAudioInfo;

    protected boolean mInitialized = false;
    /**
     * 接口方法的回调
     */
    protected PlayerCallback mCallback;

    protected MediaSource mSource;
    protected StateMachine mStateMachine;
    protected boolean mPendingSeek = false;
    protected int mChannelCount = 2;
    /**
     * Reused across frames; the references are final, but ensureCapacity and copyTo replace the
     * arrays they hold.
     */
    protected final AudioBuffer mInputBuffer = new AudioBuffer();
    protected final AudioBuffer mOutputBuffer = new AudioBuffer();
    protected final AudioBuffer mTempBuffer = new AudioBuffer();
    protected final AudioBuffer mWorkBuffer = new AudioBuffer();
    protected final FloatBuffer mFloatBuffer = new FloatBuffer();

    protected final DecodeCallback mTrackHolder;

    /**
     * Effect listeners that processListeners and copyFloatBuffer chain in insertion order;
     * terminal listeners are kept apart and in this class are only initialised, seeked and
     * destroyed.
     */
    protected final List<AudioListener> mAudioListeners = new ArrayList<>(3);
    protected final List<AudioListener> mTerminalAudioListeners = new ArrayList<>();

    void onSeekComplete(int seekCount) {

    }

    /**
     * Assigned during base construction, so a subclass getBufferSize runs before the subclass's
     * own fields are set and must not depend on them.
     */
    protected int mBufferSize = getBufferSize();
    abstract int getBufferSize();

    protected void postDelayed(Runnable task, int delayTime) {
        mHandler.postDelayed(task, delayTime);
    }

    //日志最前面加上所有者id，方便查看日志
    protected String formatLog(String log) {
        return "ID: " + mComponentId + ". " + log;
    }

    // 记录 position，主要记录seek的位置
    protected PositionTracker mPositionTracker = new PositionTracker();

    protected final WaitLock mWaitLock = new WaitLock();

    protected ObjectCache mAudioProcessor = null;

    /**
     * volatile, so a write on one thread is visible to reads on another without locking.
     */
    protected volatile boolean mRunning = false;
    /**
     * When true, copyBuffer shares the input arrays with the output instead of converting bit
     * depth.
     */
    protected boolean mPassThrough = false;

    protected void notifyEvent(int what, int arg) {
        notifyEventWithExtra(what, arg, 0);
    }

    /**
     * arg2 goes straight to the callback; notifyEvent always passes 0 for it.
     */
    protected void notifyEventWithExtra(int what, int arg1, int arg2) {
        mCallback.onEvent(mSource, what, arg1, arg2);
    }

    BaseDecodeDataComponent(MediaSource source, StateMachine stateMachine, AudioInformation audioInfo,
                            PlayerCallback callback, DecodeCallback trackHolder,
                            Handler handler, int componentId) {
        mSource = source;
        mStateMachine = stateMachine;
        mAudioInfo = audioInfo;
        mCallback = callback;
        mTrackHolder = trackHolder;
        mHandler = handler;
        mComponentId = componentId;
    }

    int getCurrentState() {
        return mStateMachine.getState();
    }

    /**
     * Records the seek target first, then wakes a thread waiting on mWaitLock so it acts on the
     * new position.
     */
    protected void onSeek(int position) {
        mPositionTracker.setPosition(position);
        if (mWaitLock.isWaiting()) {
            AppLogger.d(TAG, formatLog("lock is Waiting, event: seek, doNotify"));
            mWaitLock.doNotify();
        }
    }



    /**
     * The tracked position is reset to mSeekPosition before switching to state 4, so a thread
     * woken below reads the right position.
     */
    void play() {
        AppLogger.i(TAG, formatLog("play"));
        mPositionTracker.setPosition(mSeekPosition);
        // 4: playing
        mStateMachine.setState(4);
        if (mWaitLock.isWaiting()) {
            AppLogger.d(TAG, formatLog("lock is Waiting, event: play, doNotify"));
            mWaitLock.doNotify();
        }
    }

    void pause() {
        AppLogger.i(TAG, formatLog("pause"));
        // 5: paused, 4: playing
        mStateMachine.setStateIf(5, new Integer[]{4, 2});
    }

    void stop() {
        AppLogger.i(TAG, formatLog("stop"));
        // 6: stopped, 5: paused, 4: playing
        if (mStateMachine.setStateIf(6, new Integer[]{4, 5, 2})) {
            if (mWaitLock.isWaiting()) {
                AppLogger.d(TAG, formatLog("lock is Waiting, event: stop, doNotify"));
                mWaitLock.doNotify();
            }
        }
    }

    abstract void decodeFrame() throws Throwable;

    /**
     * These checks synchronise on this component, not on the StateMachine.
     */
    protected synchronized boolean isError() {
        return mStateMachine.isInState(new Integer[]{9});
    }

    protected synchronized boolean isIdle() {
        return mStateMachine.isInState(new Integer[]{0});
    }

    protected synchronized boolean isPlaying() {
        return mStateMachine.isInState(new Integer[]{4});
    }

    protected synchronized boolean isPaused() {
        return mStateMachine.isInState(new Integer[]{5});
    }

    protected synchronized boolean isStopped() {
        return mStateMachine.isInState(new Integer[]{6});
    }

    protected synchronized boolean isCompleted() {
        return mStateMachine.isInState(new Integer[]{7});
    }

    void release() {
        // Each teardown step has its own try, so a failing stop or flush still lets release and
        // listener cleanup run.
        if (null != mAudioTrack) {
            try {
                mAudioTrack.stop();
            } catch (Throwable t) {
                AppLogger.e(TAG, t);
            }
            // 做一次flush，把AudioTrack临时内部buffer中的内容清掉
            try {
                mAudioTrack.flush();
            } catch (Throwable t) {
                AppLogger.e(TAG, t);
            }
            try {
                mAudioTrack.release();
            } catch (Throwable e) {
                AppLogger.e(TAG, e);
            }
            try {
                destroyAudioListeners();
            } catch (Throwable e) {
                AppLogger.i(TAG, "[run] failed to destroyAudioListeners!", e);
            }
            // Clears the field and also detaches the track from mTrackHolder.
            setAudioTrack(null);
            AppLogger.d(TAG, formatLog("finally release audioTrack"));
        }
        // Listeners are destroyed only when a track existed; the callback below runs either way
        // unless the source sets skipReleaseCallback.
        if (!mSource.skipReleaseCallback) {

            // State 7, the one isCompleted checks, reports onCompletion; any other state reports
            // onReleased.
            if (mStateMachine.isInState(new Integer[]{7})) {
                mCallback.onCompletion(mSource);
            } else {
                mCallback.onReleased(mSource);
            }

        }
    }

    /**
     * Wakes a thread blocked on mWaitLock without changing state; the log tags this as the release
     * event.
     */
    void wakeWaitingThread() {
        if (mWaitLock.isWaiting()) {
            AppLogger.d(TAG, formatLog("lock is Waiting, event: release, doNotify"));
            mWaitLock.doNotify();
        }
    }

    /**
     * Returns the end of stream status.
     */
    synchronized boolean isEnded() {
        return mEnded;
    }

    /**
     * Returns the flushed status.
     */
    synchronized boolean isFlushed() {
        return mFlushed;
    }

    /**
     * Checks if track is initialized.
     */
    boolean isInit() {
        return mInitialized;
    }

    interface DecodeCallback {
        int seekTo(int seekTime);

        int readInto(int size, byte[] buffer);

        long getDecodedSamples();

        long getPlayedSamples();

        void applyParams(int bitDept, int channelCount);

        void attachTrack(AudioTrack audioTrack);
    }

    int getSessionId() {
        // Returns 0 when there is no track, or on API levels below 9.
        if ((mAudioTrack != null) && (Build.VERSION.SDK_INT >= 9)) {
            return mAudioTrack.getAudioSessionId();
        }
        return 0;
    }

    protected void copyBuffer(AudioBuffer input, AudioBuffer output) {
        // Pass-through makes output share input's arrays; otherwise samples are converted to the
        // bit depth from mAudioInfo. A conversion error is only logged, leaving output as the
        // converter left it.
        if (mPassThrough) {
            input.copyTo(output);
        } else {
            try {
                SampleConverter.convertBitDepth(input, output, mAudioInfo.getBitDept());
            } catch (Throwable e) {
                AppLogger.e(TAG, e);
            }
        }
    }

    /**
     * Converts from the source rate in mAudioInfo to mPlaySample for mChannelCount channels;
     * errors are logged, not thrown.
     */
    protected void resampleBuffer(AudioBuffer input, AudioBuffer output) {
        try {
            SampleConverter.resample(input, output, mAudioInfo.getSampleRate(), mPlaySample, mChannelCount);
        } catch (Throwable e) {
            AppLogger.e(TAG, e);
        }
    }

    protected void convertBuffer(AudioBuffer input, FloatBuffer output) {
        try {
            SampleConverter.convertToFloat(input, output, mAudioInfo.getBitDept());
        } catch (Throwable e) {
            AppLogger.e(TAG, e);
        }
    }

    /**
     * Runs input through each enabled listener in order, alternating between the two buffers. A
     * listener returning true wrote into outBuf, so the roles swap; for a disabled or failing one,
     * inBuf is shared into outBuf. The current result always sits in inBuf. Example: two
     * successful listeners swap twice, leaving the result in input, which is then shared into
     * output.
     */
    void processListeners(AudioBuffer input, AudioBuffer output) {
        synchronized (mAudioListeners) {
            // With no listeners, output simply shares input's arrays.
            if (mAudioListeners.size() == 0) {
                input.copyTo(output);
            } else {
                AudioBuffer inBuf = input;
                AudioBuffer outBuf = output;
                for (AudioListener listener : mAudioListeners) {
                    if (listener.isEnabled()) {
                        if (processListener(listener, inBuf, outBuf)) {
                            AudioBuffer temp = inBuf;
                            inBuf = outBuf;
                            outBuf = temp;
                        } else {
                            inBuf.copyTo(outBuf);
                        }
                    } else {
                        inBuf.copyTo(outBuf);
                    }
                    int size = outBuf.size;
                }
                if (inBuf == input) {
                    input.copyTo(output);
                }
            }
        }
    }

    /**
     * Same alternating chain as processListeners, applied to FloatBuffer data through
     * processFloat.
     */
    void copyFloatBuffer(FloatBuffer input, FloatBuffer output) {
        synchronized (mAudioListeners) {
            if (mAudioListeners.size() == 0) {
                input.copyTo(output);
            } else {
                FloatBuffer inBuf = input;
                FloatBuffer outBuf = output;
                for (AudioListener listener : mAudioListeners) {
                    if (listener.isEnabled()) {
                        if (processFloatListener(listener, inBuf, outBuf)) {
                            FloatBuffer temp = inBuf;
                            inBuf = outBuf;
                            outBuf = temp;
                        } else {
                            inBuf.copyTo(outBuf);
                        }
                    } else {
                        inBuf.copyTo(outBuf);
                    }
                    int size = outBuf.size;
                }
                if (inBuf == input) {
                    input.copyTo(output);
                }
            }
        }
    }

    /**
     * Duplicates are ignored per list, yet init below runs on every call, including for a listener
     * already present.
     */
    void addAudioListener(AudioListener listener) {
        if (listener.isTerminal()) {
            synchronized (mTerminalAudioListeners) {
                if (!mTerminalAudioListeners.contains(listener)) {
                    mTerminalAudioListeners.add(listener);
                    AppLogger.i(TAG, "[addAudioListener] terminal audio added: " + listener);
                }
            }
        } else {
            synchronized (mAudioListeners) {
                if (!mAudioListeners.contains(listener)) {
                    mAudioListeners.add(listener);
                    AppLogger.i(TAG, "[addAudioListener] audio added: " + listener);
                }
            }
        }
        // Init needs a positive play sample rate and channel count; otherwise it is skipped here
        // and only logged.
        if (mAudioInfo != null && mAudioInfo.getPlaySample() > 0 && mAudioInfo.getChannels() > 0) {
            long ret = 0;
            try {
                ret = listener.init(mAudioInfo.getPlaySample(), mChannelCount,
                        mAudioInfo.getChannels());
            } catch (Throwable e) {
                AppLogger.e(TAG, "[addAudioListener] failed to init audio: " + listener, e);
            }
            // A non-zero init result, like an exception, is only logged; the listener stays
            // registered.
            if (ret != 0) {
                AppLogger.e(TAG, "[addAudioListener] failed to init audio %s, ret: %d", listener, ret);
            }
        } else {
            AppLogger.i(TAG, "[addAudioListener] audio information not ready. init will be delayed.");
        }
    }

    /**
     * Calls init on every listener in both lists, passing the frame count, sample rate and sample
     * count.
     */
    protected void notifyFrameDecoded(long framesWritten, int sampleRate, int sampleCount) {
        synchronized (mAudioListeners) {
            for (AudioListener listener : mAudioListeners) {
                listener.init(framesWritten, sampleRate, sampleCount);
            }
        }
        synchronized (mTerminalAudioListeners) {
            for (AudioListener listener : mTerminalAudioListeners) {
                listener.init(framesWritten, sampleRate, sampleCount);
            }
        }
    }

    /**
     * Allows more than two channels only from Lollipop on; for example, 6 channels become 2 below
     * API 21 and stay 6 from it.
     */
    protected int limitChannelCount(int channelCount) {
        return (channelCount <= 2 || isLollipopOrLater) ? channelCount : 2;
    }


    /**
     * Milliseconds = (samplesWritten + playback head position) / track sample rate × 1000; for
     * example, 44100 + 22050 frames at 44100 Hz gives 1500. Returns 0 for a null track or when the
     * track throws, and the long result is narrowed to int.
     */
    protected static int getAudioTrackPosition(long samplesWritten, AudioTrack audioTrack) {
        long position = 0;
        if (audioTrack != null) {
            try {
                position = Math.round(((double)(samplesWritten + audioTrack
                        .getPlaybackHeadPosition())) / audioTrack.getSampleRate() * 1000.0);
            } catch (Exception e) {
                AppLogger.e(TAG, "getAudioTrackPosition", e);
            }
        }
        return (int) position;
    }

    /**
     * Keeps mTrackHolder on the same track as this component; passing null detaches it.
     */
    protected void setAudioTrack(AudioTrack track) {
        mAudioTrack = track;
        mTrackHolder.attachTrack(track);
    }

    /**
     * Each list is locked only while its own listeners are destroyed, and the lists are not
     * cleared.
     */
    protected void destroyAudioListeners() {
        synchronized (mAudioListeners) {
            for (AudioListener listener : mAudioListeners) {
                listener.destroy();
            }
        }
        synchronized (mTerminalAudioListeners) {
            for (AudioListener listener : mTerminalAudioListeners) {
                listener.destroy();
            }
        }
    }

    /**
     * Grows output to at least the input size before processing; any exception counts as false, so
     * the chain falls back to sharing.
     */
    private static boolean processListener(AudioListener listener, AudioBuffer input,
            AudioBuffer output) {
        try {
            output.ensureCapacity(input.size);
            return listener.process(input, output);
        } catch (Throwable e) {
            AppLogger.e(TAG, "[processAudioListener] failed. audio: " + listener, e);
            return false;
        }
    }

    private static boolean processFloatListener(AudioListener listener, FloatBuffer input,
            FloatBuffer output) {
        try {
            output.ensureCapacity(input.size);
            return listener.processFloat(input, output);
        } catch (Throwable e) {
            AppLogger.e(TAG, "[processAudioListener] failed. audio: " + listener, e);
            return false;
        }
    }

    /**
     * Tries both lists, since addAudioListener files a listener by isTerminal.
     */
    void removeAudioListener(AudioListener listener) {
        synchronized (mAudioListeners) {
            if (mAudioListeners.remove(listener)) {
                AppLogger.i(TAG, "[removeAudioListener] audio removed: " + listener);
            }
        }
        synchronized (mTerminalAudioListeners) {
            if (mTerminalAudioListeners.remove(listener)) {
                AppLogger.i(TAG, "[removeAudioListener] terminal audio removed: " + listener);
            }
        }
    }

    /**
     * Forwards the seek position to every regular and terminal listener.
     */
    protected void notifySeek(long seekPosition) {
        synchronized (mAudioListeners) {
            for (AudioListener listener : mAudioListeners) {
                listener.onSeek(seekPosition);
            }
        }
        synchronized (mTerminalAudioListeners) {
            for (AudioListener listener : mTerminalAudioListeners) {
                listener.onSeek(seekPosition);
            }
        }
    }

    abstract long getTotalSamples();
}
