/*
 * Creates the launcher used for the page-not-found destination. It shows a long toast and emits a
 * single FAILED response with the same message, then completes. Only the request's context is
 * used.
 */
package com.tencent.portal.impl.launcher;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.tencent.portal.Launcher;
import com.tencent.portal.PortalRequest;
import com.tencent.portal.PortalResponse;

public class PageNotFoundLauncherFactory implements Launcher.LauncherFactory {

    public PageNotFoundLauncherFactory() {

    }

    @Override
    public Launcher createLauncher(PortalRequest request) {
        return new PageNotFoundLauncher(request);
    }

    @Override public String name() {
        return "pageNotFound";
    }

    private static final class PageNotFoundLauncher implements Launcher {

        private Context context;

        PageNotFoundLauncher(PortalRequest request) {
            this.context = request.getContext();
        }

        @Override
        public Observable<PortalResponse> launch() {
            return Observable.create(new ObservableOnSubscribe<PortalResponse>() {
                @Override
                public void subscribe(ObservableEmitter<PortalResponse> emitter) throws Exception {
                    Toast.makeText(context, "Oh! Page not found!", Toast.LENGTH_LONG).show();
                    PortalResponse response = PortalResponse.builder(PortalResponse.Status.FAILED)
                            .message("Oh! Page not found!")
                            .build();

                    // The toast is shown even if the subscriber has already disposed; only the
                    // emission is skipped.
                    if (emitter.isDisposed()) {
                        return;
                    }

                    emitter.onNext(response);
                    emitter.onComplete();
                }
            })
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }

    }

}
