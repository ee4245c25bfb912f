/*
 * Asks the registry for a Launcher matching the current request. When one is found, it subscribes
 * to that launcher's launch() and delivers every emitted response through the chain. When none is
 * found, the unchanged request is passed to the next interceptor.
 */
package com.tencent.portal.impl.interceptor;

import io.reactivex.functions.Consumer;

import com.tencent.portal.Interceptor;
import com.tencent.portal.Launcher;
import com.tencent.portal.PortalEnvironment;
import com.tencent.portal.PortalResponse;

public class LaunchInterceptor implements Interceptor {
    public LaunchInterceptor() {
    }

    @Override
    public void intercept(final Interceptor.Chain chain) {
        Launcher launcher = chain.getRegistry().resolve(chain.getRequest());

        if (launcher == null) {
            PortalEnvironment.getLogger().i("LaunchInterceptor", "LaunchInterceptor >> launcher not found, proceed");
            chain.proceed(chain.getRequest());
            return;
        }

        PortalEnvironment.getLogger().i("LaunchInterceptor", "LaunchInterceptor >> launcher resolved: " + launcher);
        // The returned Disposable is discarded. A launcher that emits several responses delivers
        // each of them, and an error becomes a FAILED response carrying the throwable.
        launcher.launch()
                .subscribe(new Consumer<PortalResponse>() {
                    @Override
                    public void accept(PortalResponse response) throws Exception {
                        PortalEnvironment.getLogger().i("LaunchInterceptor", " onNext " + response);
                        chain.deliver(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        chain.deliver(PortalResponse.builder(PortalResponse.Status.FAILED)
                                .throwable(throwable)
                                .build());
                    }
                });
    }

    @Override public String name() {
        return "LaunchInterceptor";
    }
}
