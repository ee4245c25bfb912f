/*
 * Shows a play error dialog on the main thread for each play error event from the audio play
 * manager. start obtains the manager asynchronously and then subscribes to its play error stream.
 * Both subscriptions go into one CompositeDisposable, so a single stop ends them. Failures in
 * either stream are logged through LOG_ERROR and do not crash the app.
 */
package com.tencent.blackkey.frontend.usecases.media.notification;

import com.tencent.blackkey.backend.adapters.ipc.annotations.MainProcess;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.frontend.widget.PlayErrorDialog;
import com.tencent.blackkey.log.AppLogger;

import dordara.paradox.modules.media.event.PlayErrorEvent;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

@MainProcess
public final class AudioPlayErrorPresenter {
    private final IModularContext context;
    private CompositeDisposable disposable;
    /**
     * Shared error handler for both subscriptions; it logs the throwable, and under RxJava rules
     * that error ends the failing stream.
     */
    private static final Consumer<Throwable> LOG_ERROR = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable t) {
            AppLogger.INSTANCE.e("AudioPlayErrorPresenter", "play error presentation failed", t);
        }
    };

    public AudioPlayErrorPresenter(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public final void start() {
        // Each start makes a new composite because stop disposes the old one, and anything added
        // to a disposed CompositeDisposable is disposed at once.
        this.disposable = new CompositeDisposable();
        CompositeDisposable disposable = this.disposable;
        if (disposable == null) {
            Intrinsics.throwNpe();
        }

        disposable.add(this.context.getRemoteManager(IAudioMediaPlayManager.class).subscribe((Consumer) (new Consumer() {
            @Override
            public void accept(Object o) {
                subscribeErrors((IAudioMediaPlayManager) o);
            }

            public final void subscribeErrors(IAudioMediaPlayManager playManager) {
                // The error subscription joins the same composite as the manager lookup, so stop
                // disposes it too.
                CompositeDisposable errorDisposable = AudioPlayErrorPresenter.this.disposable;
                if (errorDisposable == null) {
                    Intrinsics.throwNpe();
                }

                // observeOn moves event delivery to the Android main thread, where the dialog is
                // shown.
                errorDisposable.add(playManager.getEventDispatcher().getPlayErrorEvent().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Consumer) (new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handle((PlayErrorEvent) o);
                    }

                    public final void handle(PlayErrorEvent report) throws Exception {
                        AudioPlayErrorPresenter presenter = AudioPlayErrorPresenter.this;
                        Intrinsics.checkExpressionValueIsNotNull(report, "it");
                        presenter.reportError(report);
                    }
                }), LOG_ERROR));
            }
        }), LOG_ERROR));
    }

    /**
     * Does nothing when start has never run, because the composite is still null then.
     */
    public final void stop() {
        CompositeDisposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }

    }

    private final void reportError(PlayErrorEvent error) throws Exception {
        PlayErrorDialog.INSTANCE.show(error.getPlayMediaInfo(), (Throwable) error.getError());
    }
}
