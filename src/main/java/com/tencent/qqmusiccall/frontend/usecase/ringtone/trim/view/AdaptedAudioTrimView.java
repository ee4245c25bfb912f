/*
 * Wraps an AudioTrimView waveform widget, inflated from a data-binding layout, so it can be driven
 * through ITrimWaveformView, converting between time positions and pixel offsets with the widget's
 * own mappings. Scroll callbacks from the inner widget are re-broadcast to this view's listeners
 * with the edge turned into an ITrimView.Handle. While scrolling, and when a scroll completes, a
 * small adjust panel follows the touch x, its buttons are enabled by which end has been reached,
 * and the lyric line at that time is shown. The edge of the last completed scroll is remembered so
 * the left and right buttons nudge that edge by a fixed 500-unit time step. prepare decodes the
 * sound file on an IO thread and then, on the main thread, applies durations, offsets and gains
 * and swaps the loading view for the main panel; destroy raises a flag the decoder polls.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bribetro.core.LyricLine;
import com.tencent.blackkey.backend.frameworks.lyric.convert.LyricConverter;
import com.tencent.blackkey.backend.frameworks.lyric.LyricType;
import com.tencent.blackkey.common.utils.EventDispatcher;
import com.tencent.blackkey.frontend.utils.soundfile.CheapSoundFile;
import com.tencent.blackkey.frontend.utils.soundfile.DecodeSoundFile;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.RingtoneTrimWaveformViewBinding;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.RingtoneTrimViewModel;
import com.tencent.qqmusiccall.frontend.widget.AudioTrimView;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

public final class AdaptedAudioTrimView extends FrameLayout implements ITrimWaveformView {
    private final RingtoneTrimWaveformViewBinding binding;
    private final EventDispatcher<Listener> event;

    /**
     * Maps the inner widget's edge enum onto the interface's Handle; any other value throws, so a
     * new Edge constant needs a case here.
     */
    private final ITrimView.Handle convertHandle(AudioTrimView.Edge handle) {
        switch (handle) {
            case Start:
                return ITrimView.Handle.Start;
            case End:
                return ITrimView.Handle.End;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Takes a pixel x, centres the panel on it and clamps it inside this view. Example with view
     * width 1000 and panel width 200: x 50 gives 0, x 950 gives 800, x 500 gives 400.
     */
    private final void updateAdjustPanelAt(final float position) {
        // show panel
        binding.adjustPanel.setVisibility(VISIBLE);
        // position panel
        float translationX = position;
        if (translationX < binding.adjustPanel.getWidth() / 2.0f) {
            translationX = 0;
        } else {
            float viewWidth = getWidth();
            if (translationX > viewWidth - binding.adjustPanel.getWidth() / 2.0f) {
                int width = getWidth();
                translationX = width - binding.adjustPanel.getWidth();
            } else {
                translationX -= binding.adjustPanel.getWidth() / 2.0f;
            }
        }
        binding.adjustPanel.setTranslationX(translationX);
        // update buttons state
        AudioTrimView.Edge reachEnd = binding.audioTrimView.getReachEnd();
        if (reachEnd == null) {
            setAdjustButtonEnabled(binding.adjustRight, true);
            setAdjustButtonEnabled(binding.adjustLeft, true);
        } else {
            switch (reachEnd) {
                case Start:
                    setAdjustButtonEnabled(binding.adjustRight, true);
                    setAdjustButtonEnabled(binding.adjustLeft, false);
                    break;
                case End:
                    setAdjustButtonEnabled(binding.adjustRight, false);
                    setAdjustButtonEnabled(binding.adjustLeft, true);
                    break;
            }
        }
        // update lyric
        // The lyric shown is the line at the time under the panel's position.
        binding.lyric.setText((CharSequence) LyricConverter.buildLyricPair(lyricInfo, getContext(),
                (long) binding.audioTrimView.pixelToTime(position)).getLyricText());
    }

    /**
     * A disabled button ignores clicks and is dimmed to 12% opacity; an enabled one is fully
     * opaque.
     */
    private final void setAdjustButtonEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (enabled) {
            view.setAlpha(1.0f);
        } else {
            view.setAlpha(0.12f);
        }
    }
    /**
     * Set in prepare from the trim result; read whenever the panel moves and on every
     * play-progress update.
     */
    private Map<LyricType, ? extends LyricLine> lyricInfo;
    /**
     * Edge of the last completed scroll; stays null until one completes, and while null the adjust
     * buttons do nothing.
     */
    private AudioTrimView.Edge handle;
    /**
     * Set only by destroy and polled by the decoder's progress callback in prepare.
     */
    private boolean destroyed;

    @Override
    public EventDispatcher<Listener> getEvent() {
        return event;
    }

    /**
     * Inflates the layout unattached and adds its root as this frame's child only at the end,
     * after the listeners are wired.
     */
    public AdaptedAudioTrimView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ringtone_trim_waveform_view, (ViewGroup) this, false);
        this.binding = (RingtoneTrimWaveformViewBinding) inflated;
        this.event = new EventDispatcher<>();
        // Each callback wraps its work in a Function1 run once per registered listener, so the
        // panel update and the stored edge happen only when at least one listener is registered,
        // and repeat for each one.
        this.binding.audioTrimView.getHandleEvent().register(new AudioTrimView.Listener() {
            @Override
            public void onScrollStarted(final long startPosition, final long endPosition, final float adjustX, final AudioTrimView.Edge edge) {
                class ScrollStartedAction extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object listener) {
                        notifyListener((ITrimView.Listener) listener);
                        return Unit.INSTANCE;
                    }

                    public final void notifyListener(ITrimView.Listener listener) {
                        listener.onScrollStarted(startPosition, endPosition, adjustX, convertHandle(edge));
                    }

                    ScrollStartedAction() {
                        super(1);
                    }
                }

                getEvent().forEachListener((Function1) new ScrollStartedAction());
            }

            @Override
            public void onScrolling(final long startPosition, final long endPosition, final float adjustX, final AudioTrimView.Edge edge) {
                class ScrollingAction extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object listener) {
                        notifyListener((ITrimView.Listener) listener);
                        return Unit.INSTANCE;
                    }

                    public final void notifyListener(ITrimView.Listener listener) {
                        updateAdjustPanelAt(adjustX);
                        listener.onScrolling(startPosition, endPosition, adjustX, convertHandle(edge));
                    }

                    ScrollingAction() {
                        super(1);
                    }
                }

                getEvent().forEachListener((Function1) new ScrollingAction());
            }

            @Override
            public void onScrollCompleted(final long startPosition, final long endPosition, final float adjustX, final AudioTrimView.Edge edge) {
                class ScrollCompletedAction extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object listener) {
                        notifyListener((ITrimView.Listener) listener);
                        return Unit.INSTANCE;
                    }

                    public final void notifyListener(ITrimView.Listener listener) {
                        // Remembering the edge here is what lets the adjust buttons act on the
                        // handle the user just released.
                        handle = edge;
                        updateAdjustPanelAt(adjustX);
                        listener.onScrollCompleted(startPosition, endPosition, adjustX, convertHandle(edge));
                    }

                    ScrollCompletedAction() {
                        super(1);
                    }
                }

                getEvent().forEachListener((Function1) new ScrollCompletedAction());
            }
        });
        this.binding.adjustPanel.setVisibility(INVISIBLE);
        this.binding.adjustLeft.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Differencing two timeToPixel calls turns the 500-unit time step into a pixel
                // distance, cancelling any fixed offset in the mapping; subtracting it moves the
                // remembered edge earlier.
                float timeToPixel = binding.audioTrimView.timeToPixel(500L) - binding.audioTrimView.timeToPixel(0L);
                AudioTrimView.Edge handle = AdaptedAudioTrimView.this.handle;
                if (handle != null) {
                    switch (handle) {
                        case End:
                            binding.audioTrimView.setEndOffset(binding.audioTrimView.getEndOffset() - timeToPixel);
                            return;
                        case Start:
                            binding.audioTrimView.setStartOffset(binding.audioTrimView.getStartOffset() - timeToPixel);
                            return;
                        default:
                            return;
                    }
                }
            }
        });
        this.binding.adjustRight.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same step as the left button, added instead, so the remembered edge moves later.
                float timeToPixel = binding.audioTrimView.timeToPixel(500L) - binding.audioTrimView.timeToPixel(0L);
                AudioTrimView.Edge handle = AdaptedAudioTrimView.this.handle;
                if (handle != null) {
                    switch (handle) {
                        case End:
                            binding.audioTrimView.setEndOffset(binding.audioTrimView.getEndOffset() + timeToPixel);
                            return;
                        case Start:
                            binding.audioTrimView.setStartOffset(binding.audioTrimView.getStartOffset() + timeToPixel);
                            return;
                        default:
                            return;
                    }
                }
            }
        });
        addView(this.binding.getRoot());
    }

    /**
     * Default-argument constructor: bit 2 replaces the attribute set with null, bit 4 defStyleAttr
     * with 0, bit 8 defStyleRes with 0. Example: 12 is 4 plus 8, so both style values become 0 and
     * the attribute set is kept.
     */
    public AdaptedAudioTrimView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int defaults, DefaultConstructorMarker marker) {
        this(context, (defaults & 2) != 0 ? null : attributeSet, (defaults & 4) != 0 ? 0 : defStyleAttr, (defaults & 8) != 0 ? 0 : defStyleRes);
    }

    public AdaptedAudioTrimView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 0, 12, null);
    }

    @Override
    public boolean getStarted() {
        return this.binding.audioTrimView.getStarted();
    }

    @Override
    public void setStarted(boolean started) {
        this.binding.audioTrimView.setStarted(started);
    }

    @Override
    public long getStartPosition() {
        // Converts the start offset from pixels back to time and rounds to the nearest long; the
        // setter converts the other way, so a round trip can shift the position by rounding.
        return MathKt.roundToLong(this.binding.audioTrimView.pixelToTime(this.binding.audioTrimView.getStartOffset()));
    }

    @Override
    public void setStartPosition(long position) {
        this.binding.audioTrimView.setStartOffset(this.binding.audioTrimView.timeToPixel(position));
    }

    @Override
    public long getEndPosition() {
        return MathKt.roundToLong(this.binding.audioTrimView.pixelToTime(this.binding.audioTrimView.getEndOffset()));
    }

    @Override
    public void setEndPosition(long position) {
        this.binding.audioTrimView.setEndOffset(this.binding.audioTrimView.timeToPixel(position));
    }

    @Override
    public long getDuration() {
        return this.binding.audioTrimView.getDuration();
    }

    @Override
    public void setDuration(long duration) {
        this.binding.audioTrimView.setDuration(duration);
    }

    @Override
    public long getMinDuration() {
        return this.binding.audioTrimView.getMinDuration();
    }

    @Override
    public void setMinDuration(long minDuration) {
        this.binding.audioTrimView.setMinDuration(minDuration);
    }

    @Override
    public void setFrameGain(int[] gain) {
        this.binding.audioTrimView.setFrameGain(gain);
    }

    @Override
    public void seek(long position) {
        this.binding.audioTrimView.seek(position);
    }

    @Override
    public Completable prepare(final RingtoneTrimViewModel.TrimResult trimInfo) {
        // The callable runs on the IO scheduler, so the lyrics are stored and the file is decoded
        // off the main thread.
        return Single.fromCallable(new Callable<DecodeSoundFile>() {
            @Override
            public DecodeSoundFile call() throws FileNotFoundException {
                lyricInfo = trimInfo.getLyrics();
                // Frame count is how many waveform frames fit the view's width; each decoded frame
                // then spans duration divided by that count, e.g. duration 30000 over 300 frames
                // gives 100 per frame.
                int frameCount = binding.audioTrimView.pixelToIndex(AdaptedAudioTrimView.this.getWidth());
                DecodeSoundFile file = new DecodeSoundFile((float) trimInfo.getDuration() / frameCount);
                file.setProgressListener(new CheapSoundFile.ProgressListener() {
                    @Override
                    public final boolean reportProgress(double fraction) {
                        // keep decoding only while the view is not destroyed
                        return !destroyed;
                    }
                });
                // A FileNotFoundException here fails the Single, so doOnSuccess is skipped, the
                // loading view stays and the returned Completable errors.
                file.ReadFile(trimInfo.getFile());
                return file;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<DecodeSoundFile>() {
            @Override
            public final void accept(DecodeSoundFile decodeSoundFile) {
                setDuration(trimInfo.getDuration());
                setMinDuration(trimInfo.getMinDuration());
                binding.audioTrimView.setStartOffset(binding.audioTrimView.timeToPixel(trimInfo.getStartPosition()));
                binding.audioTrimView.setEndOffset(binding.audioTrimView.timeToPixel(trimInfo.getEndPosition()));
                AdaptedAudioTrimView.this.setFrameGain(decodeSoundFile.getFrameGains());
                binding.mainPanel.setVisibility(VISIBLE);
                binding.loading.setVisibility(GONE);
            }
        }).ignoreElement();
    }

    @Override
    public void destroy() {
        // Only raises the flag; the decoder's progress callback sees it and returns false.
        destroyed = true;
    }

    @Override
    public void onPlayProgress(long position) {
        // Keeps the lyric line in step with playback, using the same lookup as the adjust panel
        // but with a time position instead of a pixel.
        binding.lyric.setText((CharSequence) LyricConverter.buildLyricPair(lyricInfo, getContext(), position).getLyricText());
    }
}
