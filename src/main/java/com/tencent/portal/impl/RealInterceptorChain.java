/*
 * Runs a list of interceptors one after another. Each proceed() builds a new chain whose index is
 * one higher and hands it to the interceptor at the current index, so an interceptor either calls
 * proceed to pass the request on or calls deliver to finish. Every chain in a run shares the same
 * registry, interceptor list and callback, so deliver from any position reaches the same Callback.
 */
package com.tencent.portal.impl;

import com.tencent.portal.Callback;
import com.tencent.portal.Interceptor;
import com.tencent.portal.LauncherRegistry;
import com.tencent.portal.PortalException;
import com.tencent.portal.PortalRequest;
import com.tencent.portal.PortalResponse;

import java.util.List;

/**
 * Portal 下的拦截器 Chain 的实现
 */
public class RealInterceptorChain implements Interceptor.Chain {

    private final LauncherRegistry registry;

    private final PortalRequest request;
    /**
     * 当前 Chain 所对应拦截器的集合
     */
    private final List<Interceptor> interceptors;

    /**
     * Portal 内部的回调
     */
    private final Callback callback;

    /**
     * Chain 已经执行到 [interceptors] 的 index
     */
    private final int index;

    public RealInterceptorChain(LauncherRegistry registry, PortalRequest request, List<Interceptor> interceptors,
                                Callback callback, int index) {
        this.registry = registry;
        this.request = request;
        this.interceptors = interceptors;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public PortalRequest getRequest() {
        return request;
    }

    @Override
    public LauncherRegistry getRegistry() {
        return registry;
    }

    @Override
    public void proceed(PortalRequest request) {
        // Running past the end means no interceptor delivered a response; with two interceptors, a
        // proceed from index 2 ends here with a failure.
        if (index >= interceptors.size()) {
            callback.onFailure(new PortalException("chain index larger than interceptors size"));
            return;
        }

        // The request passed in, possibly changed by the caller, replaces the current one in the
        // next chain.
        RealInterceptorChain next = new RealInterceptorChain(registry, request,
                interceptors, callback, index + 1);

        Interceptor interceptor = interceptors.get(index);

        interceptor.intercept(next);
    }

    @Override
    public void deliver(PortalResponse response) {
        callback.onResponse(response);
    }

}
