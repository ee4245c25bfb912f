/*
 * Base for executors that carry out a request and report how it went. A subclass performs the
 * transfer in execute, then calls deliverResponse with the raw reply or deliverError with a
 * NetworkException. Both paths build a CommonResponse and pass it to finishDelivery, which drops a
 * canceled request, redispatches a retry through the owning queue, or delivers to the listener and
 * removes the request from the queue. The delivery monitors are notified last.
 */
package com.tencent.qqmusicplayerprocess.network.request;

import com.app.cyclone.Cyclone;
import com.lordaren.cyclone.builder.monitor.DeliverRespMonitor;
import com.tencent.qqmusic.module.common.function.Consumer;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.cgi.NetworkTimeoutStrategy;
import com.tencent.qqmusicplayerprocess.network.cgi.RespCodeParser;
import com.tencent.qqmusicplayerprocess.network.dns.CgiDnsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Basic interface of network request executor.
 * <p>
 */
public abstract class RequestExecutor {
    /**
     * Execute the request.
     *
     * @param request request to execute
     */
    public abstract void execute(NetworkRequest2 request);

    /**
     * Deliver network response.
     *
     * @param request  request to deliver
     * @param response response
     */
    protected void deliverResponse(final NetworkRequest2 request, final NetworkResponse response) {
        // Stamps the dispatch time once a reply is in hand, before parsing begins.
        request.markDispatch();
        request.logD("RequestExecutor", "[deliverResponse]");

        // Parse the response
        final CommonResponse parsedResp = request.parseNetworkResponse(response);
        // The result code comes from RespCodeParser, not the subclass parser, and is stored before
        // finishDelivery decides between retry and delivery.
        int retCode = RespCodeParser.parseResultCode(request, parsedResp);
        parsedResp.setRetCode(retCode);

        finishDelivery(request, parsedResp);
        // The monitors run after finishDelivery, so they fire even for canceled or retried
        // attempts, and they receive the raw response rather than the parsed one.
        Cyclone.monitor.deliverResp.dispatch(new Consumer<DeliverRespMonitor>() {
            @Override
            public void accept(DeliverRespMonitor deliverResponseMonitor) {
                deliverResponseMonitor.onResponse(request, response);
            }
        });
    }

    /**
     * Deliver error.
     *
     * @param request request to deliver
     * @param error   exception
     */
    protected void deliverError(final NetworkRequest2 request, final NetworkException error) {
        request.markDispatch();
        request.logW("RequestExecutor", "[deliverError]");

        // build err response
        final CommonResponse errResp = request.buildErrorResponse(error);
        // Error responses go through the same cancel, retry and deliver decision as parsed ones,
        // so shouldRetry can request a retry after a failure too.
        finishDelivery(request, errResp);
        Cyclone.monitor.deliverResp.dispatch(new Consumer<DeliverRespMonitor>() {
            @Override
            public void accept(DeliverRespMonitor deliverErrorMonitor) {
                deliverErrorMonitor.onError(request, error);
            }
        });
    }

    /**
     * Copies the retry count and the request and response byte counts onto the response first, so
     * every outcome carries them. The canceled branch returns early, so NetworkTimeoutStrategy
     * hears only about retried or delivered attempts.
     */
    private void finishDelivery(NetworkRequest2 request, CommonResponse response) {
        response.extraCount = request.retryCount;
        response.reqLength = request.bodyLength;
        response.respLength = request.networkCost;

        int resultCode;
        if (request.isCanceled()) {
            request.finish("deliver-final-canceled");
            return;
        } else {
            resultCode = response.computeResultCode();
            request.logD("RequestExecutor", "[updateFeedbackState] " + resultCode);
            // DNS feedback is sent for every attempt that was not canceled, including one that is
            // about to be retried.
            CgiDnsManager.INSTANCE.feedBackByUrl(resultCode, request.url);
            if (request.shouldRetry(response)) {
                // retry() increments retryCount and sends the same object back to dispatch; it
                // stays registered in the queue and is not finished here.
                request.retry();
            } else {
                /**
                 * 按优先级来决定是否上报统计
                 */
                if (request.requestSpec.priority == 4) {
                    // Priority-4 requests are still delivered, only with reporting turned off.
                    response.reportEnabled = false;
                }
                request.deliverResponse(response);
                // finish comes after the listener has run, so while the callback executes the
                // request is still in the queue's table. A same-id add made during the callback is
                // therefore rejected as a duplicate.
                request.finish("deliver-final");
            }
        }

        NetworkTimeoutStrategy.onRequestFinish(request, response);
    }

    /**
     * 扁平化Header，保证不存在一个key，多个value的情况，避免出现非预期情况
     *
     * @param headers Header
     * @return 压扁后的Header
     */
    protected static Map<String, String> flattenHeaders(Map<String, List<String>> headers) {
        // Keeps the first value of each list. Entries with a null key, such as the status line
        // HttpURLConnection reports, and entries with null or empty lists are skipped. Null input
        // gives an empty map.
        Map<String, String> lastValueHeaders = new HashMap<String, String>();
        if (null != headers) {
            Set<Map.Entry<String, List<String>>> entries = headers.entrySet();
            for (Map.Entry<String, List<String>> entry : entries) {
                if (entry.getKey() != null && entry.getValue() != null && entry.getValue().size() > 0) {
                    lastValueHeaders.put(entry.getKey(), entry.getValue().get(0));
                }
            }
        }
        return lastValueHeaders;
    }


    protected static void logRequestStart(NetworkRequest2 request) {
        // Thread name and URL are appended only in debug builds; ' ' + "thread=" concatenates as a
        // String, so the suffix starts with a space.
        request.logD("RequestExecutor", "[sp]start request%s",
                Cyclone.env.isDebug ? ' ' + "thread=" + Thread.currentThread().getName() + ',' + request.getUrl() : "");
    }
}
