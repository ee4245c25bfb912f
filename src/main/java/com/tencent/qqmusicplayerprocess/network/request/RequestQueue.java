/*
 * Process-wide entry point that turns a request description into a concrete request, registers it
 * by requestId and routes it to the HTTP or WNS executor. add builds the request from cmd,
 * attaches this queue and the listener, then records and dispatches it while holding the table's
 * lock. The request leaves the table through removeRequest, which finish calls, or through cancel,
 * which also sets its canceled flag. Retries re-enter through dispatch without touching the table.
 */
package com.tencent.qqmusicplayerprocess.network.request;

import android.util.SparseArray;

import com.app.cyclone.Cyclone;
import com.lordaren.cyclone.builder.monitor.ExecutorMonitor;
import com.tencent.qqmusic.module.common.function.Consumer;
import com.tencent.qqmusicplayerprocess.network.OnResultListener;
import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusicplayerprocess.network.cgi.ByteBodyRequest;
import com.tencent.qqmusicplayerprocess.network.cgi.CgiRequest;
import com.tencent.qqmusicplayerprocess.network.cgi.HttpRequestExecutor;
import com.tencent.qqmusicplayerprocess.network.cgi.ModuleCgiRequest;

/**
 * Directs network requests to use http executor or wns executor according to
 * the type of request.
 */
public class RequestQueue {
    private final RequestExecutor httpExecutor;
    private final RequestExecutor wnsExecutor;
    /**
     * Live requests keyed by requestId, used to reject duplicate ids and to find a request for
     * cancel; every access synchronizes on this object.
     */
    private final SparseArray<NetworkRequest2> requests;

    /**
     * Holder idiom: the single instance and both executors are created on the first getInstance
     * call, under the JVM's class-initialization locking.
     */
    private static class SingletonHolder {
        private static final RequestQueue INSTANCE = new RequestQueue();
    }

    private RequestQueue() {
        httpExecutor = new HttpRequestExecutor();
        // May be null, in which case dispatch sends every request over HTTP.
        wnsExecutor = Cyclone.adapter.wns.createRequestExecutor();
        requests = new SparseArray<>();
    }

    public static RequestQueue getInstance() {
        return RequestQueue.SingletonHolder.INSTANCE;
    }

    /**
     * @param request         network request entity.
     * @param resultListener listener
     */
    public NetworkRequest2 add(final com.tencent.qqmusicplayerprocess.network.NetworkRequest2 request, OnResultListener resultListener) {
        final NetworkRequest2 networkRequest = createRequest(request);
        // Unknown cmd: the listener receives a logic error through RequestSender and null is
        // returned, so no monitor sees the request.
        if (networkRequest == null) {
            RequestSender.handleLogicError(request.requestId, resultListener,
                    "cmd(" + request.cmd + ") not support", request.extras);
            return null;
        }
        Cyclone.monitor.executor.dispatch(new Consumer<ExecutorMonitor>() {
            @Override
            public void accept(ExecutorMonitor executorMonitor) {
                executorMonitor.before(networkRequest);
            }
        });

        networkRequest.setRequestQueue(this);
        networkRequest.setResultListener(resultListener);
        synchronized (requests) {
            // When the id is still in the table, the new object is only logged and returned; it
            // has its listener set but is never dispatched.
            if (requests.get(networkRequest.requestId) == null) {
                requests.put(networkRequest.requestId, networkRequest);
                networkRequest.markQueued();
                // Dispatch runs while the lock is held. If an executor delivers on the same
                // thread, the nested removeRequest reacquires the lock, which Java monitors allow.
                dispatch(networkRequest);
            } else {
                networkRequest.logW("RequestQueue", "Duplicated request, throw it.");
            }
        }

        return networkRequest;
    }

    private static NetworkRequest2 createRequest(com.tencent.qqmusicplayerprocess.network.NetworkRequest2 requestSpec) {
        switch (requestSpec.cmd) {
            case 200:
                return new CgiRequest(requestSpec);
            case 300:
                return new ByteBodyRequest(requestSpec);
            case 400:
                return new ModuleCgiRequest(requestSpec);
        }
        // Only cmd 200, 300 and 400 are supported; any other value leads add to report an error.
        return null;
    }

    /**
     * 分发请求
     *
     * @param networkRequest
     */
    public void dispatch(NetworkRequest2 networkRequest) {
        networkRequest.logD("RequestQueue", "[sp]Execute request");

        // WNS is used only when the request asks for it and a WNS executor exists; otherwise HTTP
        // is used.
        if (wnsExecutor != null && networkRequest.usesWns()) {
            wnsExecutor.execute(networkRequest);
        } else {
            if (wnsExecutor == null) {
                networkRequest.logD("RequestQueue", "[request] wnsExe is null, use http even thought type is wns");
            }
            httpExecutor.execute(networkRequest);
        }
    }

    /**
     * Removing the entry and setting the flag does not stop a transfer already in flight;
     * finishDelivery sees the flag later and skips delivery. Unknown ids are ignored.
     */
    public void cancel(int requestId) {
        synchronized (requests) {
            NetworkRequest2 networkRequest = requests.get(requestId);
            if (networkRequest != null) {
                requests.remove(requestId);
                networkRequest.cancel();
            }
        }
    }

    /**
     * Removing an id that is no longer present does nothing, so a finish that follows a cancel has
     * no further effect.
     */
    public void removeRequest(NetworkRequest2 networkRequest) {
        synchronized (requests) {
            if (requests.get(networkRequest.requestId) != null) {
                requests.remove(networkRequest.requestId);
            }
        }
    }
}
