package com.tencent.qqmusicplayerprocess.network.request;

import com.app.cyclone.Cyclone;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.OnResultListener;
import com.tencent.qqmusicplayerprocess.network.RequestTiming;
import com.tencent.qqmusicplayerprocess.network.diag.NetworkLog;

import java.util.Locale;
import java.util.Map;

/**
 * It is a convenient base network request by providing helper method for parsing
 * data, error parsing, retry mechanism and ease for logging.
 * <p>
 * 该类为一个网络请求
 */
public abstract class NetworkRequest2 {
    /**
     * The caller's description of the request. It has the same simple name as this class, so the
     * type is written out in full.
     */
    public final com.tencent.qqmusicplayerprocess.network.NetworkRequest2 requestSpec;
    public final int requestId;

    /**
     * 结果数据监听器
     */
    private OnResultListener resultListener;
    /**
     * 该request是否被取消
     */
    private boolean mCanceled = false;
    /**
     * 宿主RequestQueue实例
     */
    private RequestQueue requestQueue;
    /**
     * 　重试次数
     */
    protected int retryCount = 0;

    /**
     * 请求url
     */
    public String url;
    /**
     * 请求body
     */
    private byte[] body;

    /**
     * 是否使用wns通道
     */
    public boolean useWns;

    /**
     * 是否投递
     */
    public boolean shouldDeliver = true;

    /**
     * 返回数据的encoding
     */
    public String contentEncoding = null;

    /**
     * 返回数据的content type
     */
    public String contentType = null;

    /**
     * 请求数据长度
     */
    public int bodyLength = 0;
    /**
     * 返回数据长度
     */
    public int networkCost = 0;
    /**
     * 是否跟踪进度
     */
    public boolean trackProgress = false;
    /**
     * 耗时信息
     */
    public final RequestTiming timing = new RequestTiming();


    /**
     * @param requestSpec description of the request.
     * @param useWns      whether the request goes through the wns channel.
     */
    public NetworkRequest2(com.tencent.qqmusicplayerprocess.network.NetworkRequest2 requestSpec, boolean useWns) {
        this.requestSpec = requestSpec;
        this.requestId = requestSpec.requestId;
        this.useWns = useWns;
        // WNS requests go to baseUrl and all others go to finalUrl. setUrl can change this later.
        this.url = useWns ? requestSpec.baseUrl : requestSpec.finalUrl;
    }

    public NetworkRequest2(com.tencent.qqmusicplayerprocess.network.NetworkRequest2 requestSpec) {
        // The channel is chosen by the status factory from the spec.
        this(requestSpec, Cyclone.adapter.wns.enable(requestSpec));
    }

    /**
     * Mark the request as started.
     */
    public void markStart() {
        // dispatchTime starts equal to startTime, so it has a value even if markDispatch is never
        // called.
        timing.startTime = RequestTiming.now();
        timing.dispatchTime = timing.startTime;
    }

    /**
     * Mark the request as dispatched to network.
     */
    public void markDispatch() {
        timing.dispatchTime = RequestTiming.now();
    }

    /**
     * Mark the request as queued for deliver.
     */
    public void markQueued() {
        // deliverTime starts equal to queueTime, so it has a value even if markDeliver is never
        // called.
        timing.queueTime = RequestTiming.now();
        timing.deliverTime = timing.queueTime;
    }

    /**
     * Mark the request as delivered.
     */
    public void markDeliver() {
        timing.deliverTime = RequestTiming.now();
    }

    /**
     * Mark the request as finished.
     */
    public void markFinish() {
        timing.finishTime = RequestTiming.now();
    }

    public long getStartTimeMillis() {
        return timing.startTime.time;
    }

    /**
     * Queue time until start execute in milliseconds.
     *
     * @return queue time
     */
    public long getQueueTimeMillis() {
        return timing.queueTimeMillis();
    }

    /**
     * Network time in milliseconds.
     *
     * @return network time
     */
    public long getNetworkTimeMillis() {
        return timing.networkTimeMillis();
    }

    /**
     * Deliver time in milliseconds.
     *
     * @return deliver time
     */
    public long getDeliverTimeMillis() {
        return timing.deliverTimeMillis();
    }

    /**
     * @return byte array
     */
    public byte[] getBody() {
        // Never returns null. A missing body comes back as an empty array.
        return body == null ? new byte[0] : body;
    }

    /**
     * @param body to be set.
     */
    protected void setBody(byte[] body) {
        this.body = body;
        // bodyLength is kept in step with body only here. Assigning body any other way leaves the
        // reported request length stale.
        this.bodyLength = bodyLength(body);
    }

    protected static int bodyLength(byte[] body) {
        return body == null ? 0 : body.length;
    }

    public String getLogTag() {
        return "";
    }

    /**
     * 构造请求头，子类可重写
     *
     * @return 请求头
     */
    public Map<String, String> getHeaders() {
        // Header values already present in the spec take precedence. The defaults are written into
        // requestSpec.params, and that same map is returned. buildCookie runs on every call, even
        // when a Cookie is already set.
        requestSpec.putParamIfAbsent("Cookie", buildCookie());
        requestSpec.putParamIfAbsent("Accept", "*/*");
        requestSpec.putParamIfAbsent("Accept-Encoding", "");
        requestSpec.putParamIfAbsent("User-Agent", Cyclone.env.userAgent);
        return requestSpec.params;
    }

    /**
     * Returns the content type of the POST or PUT body.
     */
    public String getBodyContentType() {
        // For method 1 a caller-supplied Content-Type wins. Every other method always gets the
        // fixed form type with the UTF-8 charset.
        if (requestSpec.method == 1) {
            // Return Content-Type if value is provided
            if (requestSpec.params.containsKey("Content-Type")) {
                return requestSpec.params.get("Content-Type");
            }
            // Return application/x-www-form-urlencoded by default.
            return "application/x-www-form-urlencoded";
        } else {
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }
    }

    public boolean shouldRetry(CommonResponse parsed) {
        // By default nothing is retried. When a subclass returns true, finishDelivery
        // re-dispatches the request instead of delivering it.
        return false;
    }

    /**
     * Subclasses must implement this to parse the raw network response
     * and return an appropriate response type.
     *
     * @param response Response from the network
     * @return The parsed response
     */
    public abstract CommonResponse parseNetworkResponse(NetworkResponse response);

    /**
     * build err Response.
     *
     * @param e : error.
     */
    public CommonResponse buildErrorResponse(NetworkException e) {
        // An error carries no response body, so the recorded response length is reset. The status
        // is -1 when no response came back.
        networkCost = 0;
        CommonResponse cResp = new CommonResponse(requestId,
                e.networkResponse != null ? e.networkResponse.statusCode : -1,
                e.errorCode,
                e.toString(),
                requestSpec.extras,
                e.networkResponse != null ? e.networkResponse.headers : null);
        return cResp;
    }

    /**
     * Exceptions thrown by the listener are logged and swallowed, so they never propagate into the
     * executor's delivery path.
     */
    private void notifyListener(CommonResponse response) {
        if (null != resultListener) {
            try {
                resultListener.onResult(response);
            } catch (Throwable e) {
                logW("Request", "[onResult] Catch throwable: %s", NetworkLog.getStackTraceString(e));
            }
        } else {
            logW("Request", "[onResult] resultListener is null");
        }
    }

    /**
     * Delivers a parsed response to the resultListener. There is a chance that this method is executed
     * on a different thread than the one which cancels this request, please take care of this situation.
     *
     * @param response Response treated to be application friendly.
     */
    public void deliverResponse(CommonResponse response) {
        markDeliver();
        response.applyTimings(timing);
        // retryable is copied from shouldDeliver.
        response.retryable = shouldDeliver;

        logD("Request", "[deliverResponse] %s", response.toString());
        notifyListener(response);
    }

    /**
     * re-execute request.
     */
    public void retry() {
        // Without a queue this does nothing and retryCount stays the same. The count goes up
        // before re-dispatch, so hasRetried() is already true during the new attempt.
        if (requestQueue != null) {
            retryCount++;
            requestQueue.dispatch(this);
        }
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void finish(String endMsg) {
        if (requestQueue != null) {
            requestQueue.removeRequest(this);
        }

        // The URL is written to the log only in debug builds.
        logD("Request", "[finish][sp] %s %s", endMsg, Cyclone.env.isDebug ? url : "");
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * This only sets a flag. Work in flight keeps running, and finishDelivery checks the flag and
     * then drops the result.
     */
    public void cancel() {
        logD("Request", "[cancel]");
        mCanceled = true;
    }

    /**
     * Every wrapper tags its line with getLogTag() and requestId. The level actually logged is the
     * one of the NetworkLog method called, not the wrapper's letter.
     */
    public void logV(String method, String msg, Object... args) {
        NetworkLog.logDebugWithTag(getLogTag(), requestId, method, msg, args);
    }

    public void logD(String method, String msg, Object... args) {
        NetworkLog.logInfoWithTag(getLogTag(), requestId, method, msg, args);
    }

    public void logI(String method, String msg, Object... args) {
        NetworkLog.logErrorWithTag(getLogTag(), requestId, method, msg, args);
    }

    public void logW(String method, String msg, Object... args) {
        NetworkLog.logErrorWithTagAlt(getLogTag(), requestId, method, msg, args);
    }

    public void logE(String method, Exception exception, String msg, Object... args) {
        NetworkLog.logErrorWithThrowable(getLogTag(), requestId, method, exception, msg, args);
    }

    public void setResultListener(OnResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public OnResultListener getResultListener() {
        return resultListener;
    }

    public boolean usesWns() {
        return useWns;
    }

    public boolean hasRetried() {
        return retryCount > 0;
    }

    /**
     * The first matching URL substring decides the cookie, so the order of the checks matters. A
     * null URL or no match gives an empty cookie.
     */
    private String buildCookie() {
        String cookie = "";
        if (url != null) {
            if (url.contains("upload.cdn.example")) {
                cookie = "qqmusic_tag=51";
            } else if (url.contains("stream.cdn.example")) {
                cookie = "qqmusic_uin=; qqmusic_fromtag=";
            }
            // 兼容json[n].fcg和3g_album.fcg的通用构造cookie逻辑
            else if (url.contains("json.z") || url.contains("3g_album.fcg")) {
                String uin = Cyclone.current.uin();
                // A null uin is sent as "0".
                cookie = String.format(Locale.CHINA, "uin=%s; ct=%d; cv=%d", uin == null ? "0" : uin, Cyclone.env.clientType,
                        Cyclone.env.appVersion);
            }
        }
        return cookie;
    }
}
