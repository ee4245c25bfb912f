/*
 * Fallback interceptor that rewrites the request's destination to Destination.pageNotFound(),
 * resolves a launcher for it and delivers whatever that launcher emits, or a FAILED response if it
 * errors. It never calls proceed, so it always ends the chain.
 */
package com.tencent.portal.impl.interceptor;

import io.reactivex.functions.Consumer;

import com.tencent.portal.Destination;
import com.tencent.portal.Interceptor;
import com.tencent.portal.Launcher;
import com.tencent.portal.PortalEnvironment;
import com.tencent.portal.PortalResponse;

public class PageNotFoundInterceptor implements Interceptor {

  
    @Override
    public void intercept(final Interceptor.Chain chain) {
        // redirect the request to the page-not-found destination
        chain.getRequest().setDestination(Destination.pageNotFound());
        // The request is changed in place rather than copied, so resolution and any later reader
        // of this request see the page-not-found destination.
        Launcher launcher = chain.getRegistry().resolve(chain.getRequest());
        PortalEnvironment.getLogger().i("PortalClient#PageNotFoundInterceptor", "PageNotFoundInterceptor >> launcher " + launcher);

        // A missing page-not-found launcher is reported with a 404 message instead of proceeding,
        // so the chain still finishes with a response.
        if (launcher == null) {
            chain.deliver(PortalResponse.builder(PortalResponse.Status.FAILED)
                    .message("404, could not resolve PageNotFound launcher")
                    .build());
            return;
        }

        launcher.launch()
                .subscribe(new Consumer<PortalResponse>() {
                    @Override
                    public void accept(PortalResponse response) throws Exception {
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
        return "PageNotFoundInterceptor";
    }
}
