/*
 * Runs one PortalRequest asynchronously. enqueue hands an AsyncCall to the router's Dispatcher,
 * and when it runs, runInterceptors resolves the destination, assembles the interceptor list and
 * starts a RealInterceptorChain at index 0. The list is built in a fixed order: app-level
 * interceptors, then request-level ones, then destination-level ones only when a destination was
 * resolved, and finally LaunchInterceptor and PageNotFoundInterceptor. Responses and failures
 * reach the caller through a wrapper callback that logs them and ignores a null caller callback.
 */
package com.tencent.portal;

import com.tencent.portal.impl.interceptor.LaunchInterceptor;
import com.tencent.portal.impl.interceptor.PageNotFoundInterceptor;
import com.tencent.portal.impl.RealInterceptorChain;
import com.tencent.portal.impl.NamedRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Portal请求的真正执行体
 */
final class RealCall implements Call {
    private static final String TAG = "RealCall";
    private final LauncherRegistry router;
    private final PortalRequest request;

    public RealCall(LauncherRegistry router, PortalRequest request) {
        this.router = router;
        this.request = request;
    }

    @Override
    public void enqueue(Callback callback) {
        // Nothing runs on the calling thread; all work happens when the Dispatcher executes the
        // AsyncCall.
        Dispatcher dispatcher = router.getDispatcher();
        dispatcher.execute(new AsyncCall(callback));
    }

    //组装拦截器链并执行请求
    private void runInterceptors(Callback callback) {

        PortalEnvironment.getLogger().i(TAG, "RealCall >>>>> start launch request = " + request);

        List<Interceptor> interceptors = new ArrayList<>();

        // The destination is stored on the request before the chain starts, so interceptors read
        // it from the request. It is null when no registered url matches.
        Destination destination = router.resolve(request.getUrl());
        request.setDestination(destination);

        PortalEnvironment.getLogger().i(TAG, "RealCall >> 0. resolve destination = " + destination);

        List<Interceptor> appInterceptors = router.getAppInterceptors();
        interceptors.addAll(appInterceptors);

        PortalEnvironment.getLogger().i(TAG, "RealCall >> 1. add app-level interceptors");
        for (Interceptor interceptor : appInterceptors) {
            PortalEnvironment.getLogger().i(TAG, "RealCall >> app-level add " + interceptor);
        }

        List<Interceptor> requestInterceptors = request.getInterceptors();
        interceptors.addAll(requestInterceptors);

        PortalEnvironment.getLogger().i(TAG, "RealCall >> 2. add request-level interceptors");
        for (Interceptor interceptor : requestInterceptors) {
            PortalEnvironment.getLogger().i(TAG, "RealCall >> request-level add " + interceptor);
        }

        // With no resolved destination this step is skipped, and the chain still gets the two
        // fixed interceptors below.
        if (destination != null) {
            List<Interceptor> finalInterceptors = router.getInterceptorsFor(destination.getTarget());
            interceptors.addAll(finalInterceptors);
            PortalEnvironment.getLogger().i(TAG, "RealCall >> 3. add destination-level interceptors");
            for (Interceptor interceptor : finalInterceptors) {
                PortalEnvironment.getLogger().i(TAG, "RealCall >> destination-level add " + interceptor);
            }
        }

        // These two are always appended, after every other interceptor in the list.
        interceptors.add(new LaunchInterceptor());
        PortalEnvironment.getLogger().i(TAG, "RealCall >> 4. add LaunchInterceptor");

        interceptors.add(new PageNotFoundInterceptor());
        PortalEnvironment.getLogger().i(TAG, "RealCall >> 5. add PageNotFoundInterceptor");

        // Wraps the caller's callback so that every outcome is logged even when the caller passed
        // null.
        Callback internalCallback = new Callback() {
            @Override
            public void onResponse(PortalResponse response) {
                PortalEnvironment.getLogger().i(TAG, "RealCall >> internalCallback: onResponse " + response);
                if (callback == null) {
                    return;
                }
                callback.onResponse(response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The throwable is logged through toString before the null-callback check, so a
                // non-null throwable is expected here.
                PortalEnvironment.getLogger().i(TAG, "RealCall >> internalCallback: onFailure " + throwable.toString());
                if (callback == null) {
                    return;
                }
                callback.onFailure(throwable);
            }
        };

        PortalEnvironment.getLogger().i(TAG, "RealCall >> all interceptors added: ");
        for (Interceptor interceptor : interceptors) {
            PortalEnvironment.getLogger().i(TAG, "interceptors: >> " + interceptor.getClass().getSimpleName());
        }

        Interceptor.Chain chain = new RealInterceptorChain(
                router,
                request,
                interceptors,
                internalCallback,
                0);

        // Any Exception thrown while the chain proceeds is turned into onFailure instead of
        // escaping the dispatcher thread; Errors are not caught.
        try {
            chain.proceed(request);
        } catch (Exception e) {
            internalCallback.onFailure(e);
        }
    }

    /**
     * An inner class so that it can use the outer request and runInterceptors. It passes a format
     * string and the request url to NamedRunnable.
     */
    final class AsyncCall extends NamedRunnable {
        private final Callback callback;

        AsyncCall(Callback responseCallback) {
            super("Portal-Call:%s", request.getUrl());
            this.callback = responseCallback;
        }

        /**
         * Runs the whole interceptor chain on whichever thread the Dispatcher uses.
         */
        @Override
        protected void execute() {
            runInterceptors(callback);
        }
    }
}
