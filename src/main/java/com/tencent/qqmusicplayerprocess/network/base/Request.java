/*
 * Base for one network call built from a CgiRequest. RequestQueue sets its queue and listener and
 * marks parse start, and an executor sends it. ResponseDelivery then parses the response or builds
 * a result from an exception, and calls deliverResult and finish, or retry. Timing marks taken
 * along this path become the send, total and waiting times on the CommonResponse. Cancelling only
 * sets a flag that ResponseDelivery checks before delivering, and headers are completed from
 * params with a cookie chosen by URL.
 */
package com.tencent.qqmusicplayerprocess.network.base;

import android.os.SystemClock;

import com.tencent.qqmusiccommon.util.parser.GsonHelper;
import com.tencent.qqmusicplayerprocess.network.CgiRequest;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.OnResultListener;
import com.tencent.qqmusicplayerprocess.network.io.NetworkLog;
import com.lordaren.cyclone.CycloneHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;
import java.util.Map;

/**
 * Request
 */
public abstract class Request {
    /**
     * http method
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface METHOD {

        int DELETE = 3;
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int HEAD = 4;
        int OPTIONS = 5;
        int PATCH = 7;
        int POST = 1;
        int PUT = 2;
        int TRACE = 6;
    }

    /**
     * 优先级
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PRIORITY {

        int HIGH = 3;
        int LOW = 1;
        int NORMAL = 2;
        /**
         * UI priority makes ResponseDelivery set cacheable to false on the delivered result.
         */
        int UI = 4;
    }
    protected byte[] body;
    private long createTime;
    private boolean canceled = false;
    private long parseStartTime;
    private long parseEndTime;
    private RequestQueue queue;
    /**
     * Raised by each retry() that has a queue; hasRetried reports whether it is above zero.
     */
    protected int retryCount = 0;
    private OnResultListener resultListener;
    private long sendStartTime;
    private long sendEndTime;
    private long startTimeMillis;
    /**
     * 是否处于长连接模式
     */
    public boolean longConnection;
    /**
     * 是否在应用运行在foreground
     */
    public boolean inForeground = true;
    /**
     * 是否通知结果
     */
    public boolean notifyResult = true;
    /**
     * 请求参数
     */
    public final CgiRequest params;
    /**
     * Cookie
     */
    public String cookie = null;
    /**
     * referer
     */
    public String referer = null;
    /**
     * sequenceId
     */
    public final int sequenceId;
    /**
     * 请求url
     */
    public String url;
    /**
     * 强制缓存
     */
    public boolean forceCache = false;

    /**
     * Request
     *
     * @param params Cgi Request
     * @param url    url
     */
    public Request(CgiRequest params, String url) {
        this.params = params;
        // sequenceId is the key of RequestQueue's active map, so a second request with the same
        // requestId is dropped while the first is still active.
        this.sequenceId = params.requestId;
        this.url = url;
    }

    /**
     * 标记开始时间
     */
    public void markSendStart() {
        startTimeMillis = System.currentTimeMillis();
        sendStartTime = SystemClock.elapsedRealtime();
        // Resets the end to the start so getSendTime reads 0 until markSendEnd runs.
        this.sendEndTime = this.sendStartTime;
    }

    /**
     * 标记结束时间
     */
    public void markSendEnd() {
        this.sendEndTime = SystemClock.elapsedRealtime();
    }

    /**
     * 标记解析开始时间
     */
    public void markParseStart() {
        parseStartTime = SystemClock.elapsedRealtime();
        // RequestQueue.add calls this before execution and deliverResult calls markParseEnd, so
        // this span covers the whole time from queueing to delivery, not parsing alone.
        parseEndTime = parseStartTime;
    }

    /**
     * 标记解析结束时间
     */
    public void markParseEnd() {
        parseEndTime = SystemClock.elapsedRealtime();
    }

    /**
     * 标记创建时间
     */
    public void markCreated() {
        createTime = SystemClock.elapsedRealtime();
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    /**
     * Example: marks at 1000 and 1250 ms of elapsed realtime give 250.
     */
    public long getSendTime() {
        return this.sendEndTime - sendStartTime;
    }

    public long getParseTime() {
        return parseEndTime - parseStartTime;
    }

    /**
     * Time from markCreated to markSendStart; both use elapsedRealtime, so wall-clock changes do
     * not skew it.
     */
    public long getQueueTime() {
        return sendStartTime - createTime;
    }

    public byte[] getBody() {
        return GsonHelper.firstNonNull(body, new byte[0]);
    }

    /**
     * 获取Headers
     *
     * @return headers
     */
    public Map<String, String> getHeaders() {
        // buildCookie is evaluated on every call, before putHeaderIfAbsent decides on the Cookie
        // entry, and the map returned is params.headers itself.
        params.putHeaderIfAbsent("Cookie", buildCookie());
        params.putHeaderIfAbsent("Accept", "*/*");
        params.putHeaderIfAbsent("Accept-Encoding", "");
        params.putHeaderIfAbsent("User-Agent", CycloneHolder.env.userAgent);
        return params.headers;
    }

    /**
     * 解析结果
     *
     * @param response 网络返回结果
     * @return 解析后结果
     */
    public abstract CommonResponse parseNetworkResponse(NetworkResponse response);

    /**
     * build common result
     *
     * @param e 网络异常
     * @return CommonResponse
     */
    public CommonResponse buildResult(NetworkException e) {
        // Without a network response the status code is -1 and headers are null; the message is
        // the exception's compact toString.
        int statusCode = e.networkResponse != null ? e.networkResponse.statusCode : -1;
        Map<String, String> headers = e.networkResponse != null ? e.networkResponse.headers : null;
        return new CommonResponse(sequenceId, statusCode, e.errorCode, e.toString(), params.extras, headers);
    }

    private void onResult(CommonResponse result) {
        if (resultListener != null) {
            // Listener errors are caught and logged so a failing callback cannot escape into the
            // delivery path.
            try {
                resultListener.onResult(result);
            } catch (Throwable e) {
                logError("Request", "[onResult] Catch throwable: %s", NetworkLog.getStackTraceString(e));
            }
        } else {
            logError("Request", "[onResult] resultListener is null");
        }
    }

    /**
     * 返回结果
     *
     * @param result result
     */
    public void deliverResult(CommonResponse result) {
        // Closes the span opened by markParseStart before the timing fields are copied; reportable
        // follows notifyResult.
        markParseEnd();
        result.requestTime = getSendTime();
        result.totalTime = getParseTime();
        result.waitingTime = getQueueTime();
        result.reportable = notifyResult;
        onResult(result);
    }

    /**
     * 重试
     */
    public void retry() {
        // Without a queue nothing happens and the count is not raised; with one, the same object
        // is executed again and stays in the active map because finish was not called.
        if (queue != null) {
            retryCount++;
            queue.execute(this);
        }
    }

    /**
     * 是否需要重试
     *
     * @param result result
     * @return true : 重试
     */
    public boolean shouldRetry(CommonResponse result) {
        // Default never retries; subclasses may override this, and ResponseDelivery consults it
        // before delivering.
        return false;
    }

    public void setQueue(RequestQueue queue) {
        this.queue = queue;
    }

    /**
     * 请求结束
     */
    public void finish(String isCancel) {
        // Takes the request out of the queue's active map; the argument is only a label for the
        // log.
        if (this.queue != null) {
            queue.remove(this);
        }
        // The URL is logged only when CycloneHolder.env.debug is set.
        logDebug("Request", "[finish][sp] %s %s", isCancel, CycloneHolder.env.debug ? url : "");
    }

    public String getContentType() {
        // POST uses a Content-Type header from params when present, else plain form encoding; any
        // other method gets form encoding with charset UTF-8.
        return params.method == METHOD.POST ? (params.headers.containsKey("Content-Type")
                ? params.headers.get("Content-Type") : "application/x-www-form-urlencoded")
                : "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        logDebug("Request", "[cancel]");
        // Only sets the flag; the call may still complete, but deliverFinal then finishes it
        // without notifying the listener.
        canceled = true;
    }

    public String getLogTag() {
        return "";
    }

    public void logInfo(String tag, String format, Object... args) {
        // Each log helper tags the line with getLogTag and sequenceId; levels map as coded, for
        // example logInfo writes through logDebugTagged and logDebug through logInfoTagged.
        NetworkLog.logDebugTagged(getLogTag(), sequenceId, tag, format, args);
    }

    public void logDebug(String tag, String format, Object... args) {
        NetworkLog.logInfoTagged(getLogTag(), sequenceId, tag, format, args);
    }

    public void logWarn(String tag, String format, Object... args) {
        NetworkLog.logErrorTagged(getLogTag(), sequenceId, tag, format, args);
    }

    public void logError(String tag, String format, Object... args) {
        NetworkLog.logErrorTaggedAgain(getLogTag(), sequenceId, tag, format, args);
    }

    public void logException(String tag, Exception e, String format, Object... args) {
        NetworkLog.logErrorTaggedWithThrowable(getLogTag(), sequenceId, tag, e, format, args);
    }

    public void setResultListener(OnResultListener listener) {
        this.resultListener = listener;
    }

    public OnResultListener getResultListener() {
        return resultListener;
    }

    public boolean isLongConnection() {
        return longConnection;
    }

    public boolean hasRetried() {
        return retryCount > 0;
    }

    public void checkForeground() {
        // AND-assigns, so once the app is seen in the background the request stays marked as
        // background across retries.
        inForeground &= CycloneHolder.delegate.checkAppForeground();
    }

    private String buildCookie() {
        String baseCookie = "";
        if (url == null) {
            return baseCookie;
        }

        // Host checks run in order and the first match wins; a URL matching none yields an empty
        // cookie.
        if (url.contains("upload.host-a.example")) {
            baseCookie = "qqmusic_tag=51";
        } else if (url.contains("stream.host-b.example")) {
            baseCookie = "qqmusic_uin=; qqmusic_fromtag=";
        } else if (url.contains("json.z") || url.contains("3g_album.fcg")) {
            String uin = CycloneHolder.delegate.uin();
            // Example: with uin null, clientType 11 and clientVersion 100 this gives uin=0; ct=11;
            // cv=100, and the fixed locale keeps number formatting independent of the device.
            baseCookie = String.format(Locale.CHINA, "uin=%s; ct=%d; cv=%d",
                    uin == null ? "0" : uin, CycloneHolder.env.clientType, CycloneHolder.env.clientVersion);
        }

        return baseCookie;
    }
}
