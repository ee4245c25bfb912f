/*
 * Base for executors that complete a request. On a response it parses through the Request, and on
 * failure it builds a result from the NetworkException. Both paths share deliverFinal and then
 * notify response monitors. deliverFinal chooses among dropping a canceled request, retrying, or
 * delivering and finishing.
 */
package com.tencent.qqmusicplayerprocess.network.base;

import com.tencent.qqmusic.module.common.functions.Action1;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.RequestDispatcher;
import com.tencent.qqmusicplayerprocess.network.cgi.NetworkTimeoutStrategy;
import com.tencent.qqmusicplayerprocess.network.dns.CgiDnsManager;
import com.lordaren.cyclone.CycloneHolder;
import com.lordaren.cyclone.builder.monitor.DeliverRespMonitor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据发送
 */
public abstract class ResponseDelivery {
    /**
     * 发送请求结果
     *
     * @param request  请求
     * @param response 网络返回数据
     */
    protected void deliverResponse(final Request request, final NetworkResponse response) {
        // Send end is marked before parsing, so parse work is not counted in send time.
        request.markSendEnd();
        request.logDebug("RequestExecutor", "[deliverResponse]");
        deliverFinal(request, request.parseNetworkResponse(response));
        // Monitors are notified after deliverFinal returns, including for canceled or retried
        // requests.
        CycloneHolder.monitors.deliverRespMonitors.traverseNotify(new Action1<DeliverRespMonitor>() {
            @Override
            public void call(DeliverRespMonitor deliverRespMonitor) {
                deliverRespMonitor.resp(request, response);
            }
        });
    }

    /**
     * 发送错误
     *
     * @param request   相关请求
     * @param exception 错误
     */
    protected void deliverError(final Request request, final NetworkException exception) {
        request.markSendEnd();
        request.logError("RequestExecutor", "[deliverError]");
        deliverFinal(request, request.buildResult(exception));
        CycloneHolder.monitors.deliverRespMonitors.traverseNotify(new Action1<DeliverRespMonitor>() {
            @Override
            public void call(DeliverRespMonitor deliverRespMonitor) {
                deliverRespMonitor.error(request, exception);
            }
        });
    }

    private void deliverFinal(Request request, CommonResponse result) {
        // A canceled request is finished without a listener call, DNS report or timeout record.
        if (request.isCanceled()) {
            request.finish("deliver-final-canceled");
        } else {
            // Success needs isSuccessCode to accept the status and errorCode to be 0; a nonzero
            // errorCode reports failure whatever the status.
            boolean success = RequestDispatcher.isSuccessCode(result.statusCode) && (result.errorCode == 0);
            CgiDnsManager.INSTANCE.reportUrlResult(success, request.url);
            // On retry the result is not delivered and finish is not called, so the request stays
            // active for its next attempt.
            if (request.shouldRetry(result)) {
                request.retry();
            } else {
                if (request.params.priority == Request.PRIORITY.UI) {
                    result.cacheable = false;
                }
                request.deliverResult(result);
                request.finish("deliver-final");
            }
            // Recorded for every non-canceled outcome, retried or delivered.
            NetworkTimeoutStrategy.instance.recordOutcome(request, result);
        }
    }

    /**
     * 转换headers
     *
     * @param srcHeaders headers
     * @return headers
     */
    protected static Map<String, String> convertHeaders(Map<String, List<String>> srcHeaders) {
        Map<String, String> dstHeaders = new HashMap<>();
        if (null != srcHeaders) {
            for (Map.Entry<String, List<String>> item : srcHeaders.entrySet()) {
                // Only the first value of each header is kept, and null keys or empty lists are
                // skipped; for example Set-Cookie [a, b] becomes a.
                if (item.getKey() != null && item.getValue() != null && item.getValue().size() > 0) {
                    dstHeaders.put(item.getKey(), item.getValue().get(0));
                }
            }
        }
        return dstHeaders;
    }

    /**
     * 开始请求
     *
     * @param request 请求
     */
    protected static void logStart(Request request) {
        // Thread name and URL are added only when CycloneHolder.env.debug is set.
        request.logDebug("RequestExecutor", "[sp]start request%s",
                (CycloneHolder.env.debug ? " thread=" + Thread.currentThread().getName() + "," + request.getUrl() : "")
        );
    }

}
