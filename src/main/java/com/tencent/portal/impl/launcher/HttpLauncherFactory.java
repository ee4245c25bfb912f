/*
 * Creates launchers that open a URL beginning with "http" through an ACTION_VIEW intent, leaving
 * the system to pick the handling app. The context and URL are captured when the launcher is
 * built. The check and the start happen only when the returned Observable is subscribed.
 */
package com.tencent.portal.impl.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.tencent.portal.Launcher;
import com.tencent.portal.PortalException;
import com.tencent.portal.PortalRequest;
import com.tencent.portal.PortalResponse;

public class HttpLauncherFactory implements Launcher.LauncherFactory {

    public HttpLauncherFactory() {
    }

    @Override
    public Launcher createLauncher(PortalRequest request) {
        return new HttpLauncher(request);
    }

    @Override public String name() {
        return "http";
    }

    private static final class HttpLauncher implements Launcher {

        private Context context;
        private Bundle extras;
        private String url;

        HttpLauncher(PortalRequest request) {
            this.context = request.getContext();
            this.extras = request.getExtras();
            // request.getUrl() is dereferenced at construction, so the request must already carry
            // a Url when the launcher is created.
            this.url = request.getUrl().url();
        }

        @Override
        public Observable<PortalResponse> launch() {
            return Observable.create(new ObservableOnSubscribe<PortalResponse>() {
                @Override
                public void subscribe(ObservableEmitter<PortalResponse> emitter) throws Exception {
                    if (emitter.isDisposed()) {
                        return;
                    }

                    // Only the prefix is checked: "http" admits both http and https, while an
                    // empty URL or any other scheme errors with "url illegal".
                    if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                        emitter.onError(new PortalException("url illegal"));
                        return;
                    }

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    // One SUCCESS is emitted right after startActivity returns; nothing further is
                    // emitted.
                    emitter.onNext(PortalResponse.builder(PortalResponse.Status.SUCCESS)
                        .build());
                }
            });
        }

    }

}
