/*
 * Process-wide singleton that turns a CgiRequest into a concrete Request, picks long-connection
 * (WNS) or HTTP transport, and tracks in-flight requests by sequenceId. add registers and executes
 * a request, Request.retry re-enters through execute, and cancel or Request.finish drop it from
 * the active map. Every access to that map is synchronized on the map itself.
 */
package com.tencent.qqmusicplayerprocess.network.base;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qqmusic.module.common.charset.Charsets;
import com.tencent.qqmusic.module.common.functions.Action1;
import com.tencent.qqmusicplayerprocess.network.CgiRequest;
import com.tencent.qqmusicplayerprocess.network.OnResultListener;
import com.tencent.qqmusicplayerprocess.network.RequestDispatcher;
import com.tencent.qqmusicplayerprocess.network.cgi.BodyRequest;
import com.tencent.qqmusicplayerprocess.network.cgi.CommonRequest;
import com.tencent.qqmusicplayerprocess.network.cgi.HttpRequestExecutor;
import com.tencent.qqmusicplayerprocess.network.cgi.ModuleRequest;
import com.tencent.qqmusicplayerprocess.network.cgi.WnsRequestExecutor;
import com.tencent.qqmusicplayerprocess.network.io.NetworkLog;
import com.lordaren.cyclone.CycloneHolder;
import com.lordaren.cyclone.builder.monitor.ExecutorMonitor;

public class RequestQueue {
    private static final class InstanceHolder {
        /**
         * Holder-class idiom: the instance is created on the first getInstance call, and JVM class
         * initialisation makes that thread-safe.
         */
        private static final RequestQueue INSTANCE = new RequestQueue();

        private InstanceHolder() {
        }
    }

    public static RequestQueue getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final WnsRequestExecutor longQueue = new WnsRequestExecutor();
    private final HttpRequestExecutor shortQueue = new HttpRequestExecutor();
    /**
     * Keyed by sequenceId; holds requests between add and either finish or cancel.
     */
    private final SparseArray<Request> activeRequests = new SparseArray<>();

    private RequestQueue() {
    }

    /**
     * 添加请求
     *
     * @param params CgiRequest
     * @param result 结果监听器
     * @return 请求体
     */
    public Request add(CgiRequest params, OnResultListener result) {
        int requestByteLength = getBodyLength(params);
        // WNS is chosen only when the delegate enables it, a baseUrl is set, the body is under
        // 512000 bytes and WNS is ready; for example a 600 KB body always goes over HTTP.
        boolean isLongConnection = CycloneHolder.delegate.useWns()
                && !TextUtils.isEmpty(params.baseUrl)
                && requestByteLength < 500 * 1024 /*500K为阈值*/
                && RequestDispatcher.isWnsReady();

        int type = params.type;
        NetworkLog.logInfo(params.requestId, "RequestQueue",
                "[add] cmd=%d,reqLen=%d,isWns=%b",
                type, requestByteLength, isLongConnection);
        final Request request = createRequest(params, isLongConnection, type);
        if (null != request) {
            // Executor monitors are told before the duplicate check, so they also see requests
            // that are then dropped.
            CycloneHolder.monitors.executorMonitors.traverseNotify(new Action1<ExecutorMonitor>() {
                @Override
                public void call(ExecutorMonitor executorMonitor) {
                    executorMonitor.before(request);
                }
            });
            request.setQueue(this);
            request.setResultListener(result);
            // Check-and-put and the execute call happen under the same lock, so two adds with one
            // sequenceId cannot both run.
            synchronized (activeRequests) {
                if (activeRequests.get(request.sequenceId) == null) {
                    activeRequests.put(request.sequenceId, request);
                    request.markParseStart();
                    execute(request);
                } else {
                    // The duplicate is never executed and its listener is never called, yet it is
                    // still returned to the caller.
                    request.logError("RequestQueue", "Duplicated request, throw it.");
                }
            }
        } else {
            // Unknown types report an error through the dispatcher, and add returns null.
            RequestDispatcher.handleLogicError(params.requestId, result, "cmd(" + type + ") not support", params.extras);
        }
        return request;
    }

    /**
     * 请求体长度
     *
     * @param params CgiRequest
     * @return length
     */
    private static int getBodyLength(CgiRequest params) {
        // A non-null label takes precedence and is measured in UTF-8 bytes, so "ab中" counts 5; if
        // encoding throws, the length falls through to 0 rather than to body.
        if (params.label != null) {
            try {
                return params.label.getBytes(Charsets.UTF_8).length;
            } catch (Throwable ignore) {

            }
        } else if (params.body != null) {
            return params.body.length;
        }
        return 0;
    }

    /**
     * 创建请求
     *
     * @param params     CgiRequest
     * @param longRange  长连接
     * @param methodType 请求类型
     * @return Request
     */
    private static Request createRequest(CgiRequest params, boolean longRange, final int methodType) {
        switch (methodType) {
            case 200:
                return new CommonRequest(params, longRange);
            // Type 300 builds a BodyRequest without the long-connection flag.
            case 300:
                return new BodyRequest(params);
            case 400:
                return new ModuleRequest(params, longRange);
            default:
                return null;
        }
    }

    /**
     * 执行请求
     *
     * @param request Request
     */
    public void execute(Request request) {
        // Runs on every execution, retries included, so a later background state is picked up.
        request.checkForeground();
        request.logDebug("RequestQueue", "[sp]Execute request");
        if (request.isLongConnection()) {
            longQueue.execute(request);
        } else {
            shortQueue.execute(request);
        }
    }

    /**
     * 根据sequenceId索引取消这个请求.
     *
     * @param sequenceId sequenceId
     */
    public void cancel(int sequenceId) {
        synchronized (activeRequests) {
            Request request = activeRequests.get(sequenceId);
            // An unknown id is ignored; a found request leaves the map first and is then flagged.
            if (request != null) {
                activeRequests.remove(sequenceId);
                request.cancel();
            }
        }
    }

    /**
     * 从队列中移除请求
     */
    public void remove(Request request) {
        synchronized (activeRequests) {
            // Removing an absent id is a no-op, so finish after cancel does nothing to the map.
            if (activeRequests.get(request.sequenceId) != null) {
                activeRequests.remove(request.sequenceId);
            }
        }
    }
}
