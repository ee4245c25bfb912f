/*
 * Backs a mini player bar by exposing the current song, the playing flag and the media duration as
 * LiveData, and by sending a play/pause request through a use case. The constructor opens three
 * RxJava subscriptions: song info from PlaySongInfoEventManager, playing-state changes and
 * play-state events from the remote audio play manager. Each subscription writes into its own
 * MutableLiveData. The two remote streams are moved to the main thread with observeOn before they
 * call setValue. All three subscriptions sit in one CompositeDisposable that onCleared disposes,
 * so none of them updates LiveData after the view model is cleared.
 */
package com.tencent.qqmusiccall.frontend.minibar;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.blackkey.backend.frameworks.media.PlaybackControlRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.event.PlayStateEvent;
import com.tencent.blackkey.backend.usecases.media.audio.PlaybackControl;
import com.tencent.blackkey.common.frameworks.usecase.UseCaseHandler;
import com.tencent.blackkey.frontend.adapters.viewmodel.BaseViewModel;
import com.tencent.blackkey.frontend.usecases.media.notification.PlaySongInfo;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.utils.Optional;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.backend.framework.mediaevents.PlaySongInfoEventManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import dordara.paradox.modules.media.event.PlayingStateEvent;

public final class MinibarViewModel extends BaseViewModel {

    public static final MinibarViewModel.Companion COMPANION = new MinibarViewModel.Companion(null);
    /**
     * These are the writable backing fields. Song and playing state reach callers only through the
     * read-only wrappers below.
     */
    private final MutableLiveData<PlaySongInfo> currentMediaData;
    private final MutableLiveData<Boolean> isPlayingData;
    private final MutableLiveData<Long> durationData;
    private final LiveData<PlaySongInfo> currentMedia;
    private final LiveData<Boolean> isPlaying;
    private final UseCaseHandler useCaseHandler;
    private final CompositeDisposable disposable;
    /**
     * This is assigned in the constructor before any subscription uses it. The playing-state
     * stream and togglePlay both report their failures through it.
     */
    private final Function1<Throwable, Unit> onError;

    /**
     * Unlike the other two values, duration is handed out as MutableLiveData, so callers can also
     * set it.
     */
    public final MutableLiveData<Long> getDurationData() {
        return this.durationData;
    }

    public final LiveData<PlaySongInfo> getMedia() {
        return this.currentMedia;
    }

    public final LiveData<Boolean> getIsPlaying() {
        return this.isPlaying;
    }

    public final void togglePlay() {
        // Runs a playback-control request through the use-case handler. The response is discarded
        // by NoOpResultConsumer, so only a failure has any effect.
        Single playSingle = this.useCaseHandler.execute(new PlaybackControl(), new PlaybackControl.AudioRequest(new PlaybackControlRequest(3)));
        NoOpResultConsumer resultConsumer = NoOpResultConsumer.INSTANCE;
        Function1 errorHandler = this.onError;
        Object errorConsumer = errorHandler;
        // The constructor has already assigned onError, so the ErrorConsumer branch is the one
        // that runs.
        if (errorHandler != null) {
            errorConsumer = new ErrorConsumer(errorHandler);
        }

        // This subscription goes to the base class through addDisposable, not into this class's
        // own CompositeDisposable.
        this.addDisposable(playSingle.subscribe((Consumer) resultConsumer, (Consumer) errorConsumer));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the three constructor subscriptions so that none of their consumers keeps
        // writing after clearing.
        this.disposable.dispose();
    }

    public MinibarViewModel(Application application) {
        super(application);
        this.currentMediaData = new MutableLiveData();
        this.isPlayingData = new MutableLiveData();
        this.durationData = new MutableLiveData();
        // These are the same objects as the mutable fields, typed as LiveData so that callers
        // holding them cannot call setValue.
        this.currentMedia = (LiveData) this.currentMediaData;
        this.isPlaying = (LiveData) this.isPlayingData;
        this.useCaseHandler = this.getPlatform().getUseCaseHandler2();
        // This must be set before the subscriptions below, because the playing-state subscription
        // wraps it in an ErrorConsumer.
        this.onError = (Function1) MediaErrorLogger.INSTANCE;
        Disposable[] subscriptions = new Disposable[3];
        // Song info has no observeOn, so this relies on the stream emitting on the main thread,
        // where LiveData.setValue must run. Each Optional is unwrapped and its value stored, and
        // errors are dropped.
        subscriptions[0] = AppContext.Companion.getInstance().getManager(PlaySongInfoEventManager.class).getPlaySongInfoStream().subscribe((Consumer) (new Consumer() {
            public final void onCurrentMedia(Optional<PlaySongInfo> it) {
                MinibarViewModel.access$getCurrentMediaData$p(MinibarViewModel.this).setValue(it.getValue());
            }

            @Override
            public void accept(Object value) {
                this.onCurrentMedia((Optional) value);
            }
        }), (Consumer) NoOpErrorHandler.INSTANCE);
        // The manager arrives as a Single, and flatMapObservable then switches to its
        // playing-state event stream. Errors are logged through onError.
        subscriptions[1] = App.Companion.get().getContext().getRemoteManager(IAudioMediaPlayManager.class).flatMapObservable(PlayingStateEventMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) (new Consumer() {
            public final void onPlayingChanged(PlayingStateEvent it) {
                MinibarViewModel.access$isPlayingData$p(MinibarViewModel.this).setValue(it.getPlaying());
            }

            @Override
            public void accept(Object value) {
                this.onPlayingChanged((PlayingStateEvent) value);
            }
        }), (Consumer) new ErrorConsumer(this.onError));
        Context context = (Context) AppContext.Companion.getInstance();
        // For duration, each play-state event is paired with its manager so the consumer can ask
        // that same manager for the current media duration. Errors are ignored.
        subscriptions[2] = AppContext.Companion.getInstance().getRemoteManager(IAudioMediaPlayManager.class).flatMapObservable((Function) PlayStateMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) (new Consumer() {
            public final void onPlayState(Pair<? extends IAudioMediaPlayManager, PlayStateEvent> pair) {
                // Only the duration is read; the PlayStateEvent half of the pair is not used here.
                MinibarViewModel.this.getDurationData().setValue(pair.getFirst().getMediaDuration());
            }

            @Override
            public void accept(Object value) {
                this.onPlayState((Pair) value);
            }
        }), (Consumer) DurationErrorIgnorer.INSTANCE);
        // Assigned last, once all three subscriptions have been created.
        this.disposable = new CompositeDisposable(subscriptions);
    }

    /**
     * These static accessors let the anonymous consumers above reach the private MutableLiveData
     * fields.
     */
    public static final MutableLiveData access$getCurrentMediaData$p(MinibarViewModel $this) {
        return $this.currentMediaData;
    }

    public static final MutableLiveData access$isPlayingData$p(MinibarViewModel $this) {
        return $this.isPlayingData;
    }

    /**
     * Has no members; COMPANION is its only instance.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker argument only picks this constructor, and it is passed null when COMPANION is
         * created.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
