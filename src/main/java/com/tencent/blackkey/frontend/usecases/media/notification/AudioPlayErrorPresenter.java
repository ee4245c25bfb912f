package com.tencent.blackkey.frontend.usecases.media.notification;

import com.tencent.blackkey.backend.adapters.ipc.annotations.MainProcess;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.frontend.widget.PlayErrorDialogHelper;

import f.f.b.j;

import io.a.b.a_2;
import io.a.d.g_2;

/**
 * While started, shows a dialog for every play error reported by the remote play manager.
 */
@MainProcess
public final class AudioPlayErrorPresenter {
    private final IModularContext context;
    private a_2 disposable;

    public AudioPlayErrorPresenter(IModularContext context) {
        j.k(context, "context");
        this.context = context;
    }

    /**
     * Each start creates a new container, so start can follow stop. A disposed container is not
     * reused.
     */
    public final void start() {
        this.disposable = new a_2();
        a_2 disposable = this.disposable;
        if (disposable == null) {
            j.aov();
        }

        // The play manager arrives asynchronously. Its error subscription goes into the same
        // container, so stop ends both subscriptions.
        disposable.f(this.context.getRemoteManager(IAudioMediaPlayManager.class).subscribe((g_2) (new g_2() {
            @Override
            public void accept(Object o) {
                subscribeErrors((IAudioMediaPlayManager) o);
            }

            public final void subscribeErrors(IAudioMediaPlayManager playManager) {
                a_2 errorDisposable = AudioPlayErrorPresenter.this.disposable;
                if (errorDisposable == null) {
                    j.aov();
                }

                // Error events are moved onto the scheduler given here before they reach the
                // dialog helper.
                errorDisposable.f(playManager.getEventDispatcher().getPlayErrorEvent().e(io.a.a.b.a_2.amz()).subscribe((g_2) (new g_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handle((i.a.b.a.a.a_2) o);
                    }

                    public final void handle(i.a.b.a.a.a_2 report) throws Exception {
                        AudioPlayErrorPresenter presenter = AudioPlayErrorPresenter.this;
                        j.j(report, "it");
                        presenter.reportError(report);
                    }
                })));
            }
        })));
    }

    /**
     * Does nothing if start never ran.
     */
    public final void stop() {
        a_2 disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }

    }

    private final void reportError(i.a.b.a.a.a_2 error) throws Exception {
        (PlayErrorDialogHelper.instance).onPlayError(error.HU(), (Throwable) error.aqf());
    }
}
