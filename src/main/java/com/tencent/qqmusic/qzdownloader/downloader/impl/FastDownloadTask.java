/*
 * Downloads one URL over HTTP GET, retrying whole attempts and, in a wait-for-target-size mode,
 * issuing further range requests on the same attempt. onExecute repeats tryDownload until it
 * succeeds or the retry budget runs out. Each tryDownload resolves HTTP DNS, rewrites the URL in
 * formatUrlByStrategy, then loops: it rebuilds headers and the Range header, connects through
 * buildAndConnect (which follows 302 itself), and reads the body in handleResponse. Between
 * rounds, shouldContinueRetry may park the thread on waitLock until setTargetSize, abort or cancel
 * notifies it. finishReport then fills the shared DownloadError report and feeds the outcome back
 * to the routing strategies.
 */
package com.tencent.qqmusic.qzdownloader.downloader.impl;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.connect.ConnectConfig;
import com.tencent.qqmusic.module.common.http.HeaderMap;
import com.tencent.qqmusic.module.common.http.HttpRequest;
import com.tencent.qqmusic.module.common.http.ProxyConfig;
import com.tencent.qqmusic.module.common.net.ip.IpValidator;
import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor;
import com.tencent.qqmusic.module.common.task.ThreadUtils;
import com.tencent.qqmusic.module.common.url.BracketUtils;
import com.tencent.qqmusic.module.common.url.UrlUtils;
import com.tencent.qqmusic.qzdownloader.DownloadManager;
import com.tencent.qqmusic.qzdownloader.NetworkEnv;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadError;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadResult;
import com.tencent.qqmusic.qzdownloader.downloader.common.DownloadUtils;
import com.tencent.qqmusic.qzdownloader.downloader.common.IPInfo;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.DownloadGlobalStrategy;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.StrategyReporter;
import com.tencent.qqmusic.qzdownloader.module.base.AppInfo;
import com.tencent.qqmusic.qzdownloader.module.log.Logger;
import com.tencent.qqmusic.qzdownloader.module.common.DnsInfoProvider;
import com.tencent.qqmusic.qzdownloader.module.common.HttpDnsService;
import com.tencent.qqmusic.qzdownloader.util.NetworkUtils;
import com.tencent.qqmusic.qzdownloader.util.net.UrlHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Keeps per-task network state (the URL in use, the routing strategy, range flags and timings)
 * that persists across attempts, so later attempts see what earlier ones set.
 */
class FastDownloadTask extends DownloadTask {

    private static final String TAG = "FastDownloadTask";

    /**
     * Captured when the task object is built, so totalDuration and waitDuration in finishReport
     * also count the time spent before execution began.
     */
    private final long startUptimeMillis = SystemClock.uptimeMillis();
    /**
     * The URL actually requested after formatUrlByStrategy swaps in a test IP, an HTTP DNS IP or
     * an extra retry URL; its host is compared with httpDnsIp and passed to the strategy
     * reporters.
     */
    private String currentUrl;
    /**
     * Set once per connection in tryDownload. Within this class the other counters below it are
     * only reset in finishReport and printed in logResult.
     */
    private long connectTime = 0;
    private int connectCount = 0;
    private long exeRequestTime = 0;
    private int exeRequestCount = 0;
    private long sendRequestTime = 0; // 发起请求的消耗时间(ms)，包含重定向的时间。
    private long recvResponseTime = 0; // 接收http回包头的消耗时间(ms)，包含重定向的时间。
    /**
     * Computed once per onExecute from the URL and result, then copied into every attempt's report
     * so all attempts of one task share an id.
     */
    private int reportId = 0;
    /**
     * Set on an HTTP 416 and not cleared in this class. From then on applyRangeHeader strips
     * Range, so later requests ask for the whole body.
     */
    private boolean rangeNotSatisfiable = false;
    /**
     * Port parsed from the original URL in prepare; when above zero it takes precedence over the
     * strategy's port in replaceIpInUrl.
     */
    private int port = 0;
    /**
     * Cleared at the start of each tryDownload; finishReport appends "[size,duration]" so the log
     * shows what the attempt received.
     */
    private String recvDataLog = "";
    /**
     * Created lazily on first use and reused across attempts; tryDownload acquires it around
     * handleResponse and releases it in a finally block.
     */
    private PowerManager.WakeLock wakeLock = null;
    private long wakeLockAcquireTime = 0;
    private String referer;

    /**
     * Package-visible so the owner can set them. targetSize is read under waitLock in
     * applyRangeHeader and shouldContinueRetry; Integer.MAX_VALUE there means the whole file.
     */
    long targetSize = 0;
    boolean waitForTargetSize = false;
    private String hostName;
    /**
     * Monitor that guards targetSize and parks the download thread between range rounds.
     * setTargetSize, abort and cancel notify it, and notify wakes a single waiter.
     */
    private final Object waitLock = new Object();
    /**
     * Both are copied from currentStrategy in resolveHttpDns and then fed into the ProxyConfig of
     * each request.
     */
    private boolean proxyAllowed;
    private boolean useConfigApn;

    /**
     * Last IP returned by HTTP DNS. onExecute copies it into the result only after a success and
     * only when it differs from the host of currentUrl.
     */
    private String httpDnsIp = null;

    FastDownloadTask(Context context, String url, String destPath, boolean notify) {
        super(context, url, destPath, notify);
    }

    /**
     * Runs once: hostName, port and referer come from the original URL, so later extra-retry URLs
     * that change the domain still use these values.
     */
    @Override
    protected void prepare() {
        // 只会初始化一次，从request中获取
        hostName = DownloadUtils.getAuthority(getUrl());
        port = DownloadUtils.getPort(getUrl());
        referer = UrlHelper.getReferer(getUrl());
    }

    /**
     * After the base abort, wakes a thread parked in waitForSignal so shouldContinueRetry can
     * re-evaluate instead of blocking forever.
     */
    @Override
    public void abort() {
        super.abort();
        synchronized (waitLock) {
            logInfo(TAG, "notify by abort");
            waitLock.notify();
        }
    }

    /**
     * Same wake-up as abort; shouldContinueRetry rechecks jc.isCancelled after the wait returns.
     */
    @Override
    public void cancel() {
        super.cancel();
        synchronized (waitLock) {
            logInfo(TAG, "notify by cancel");
            waitLock.notify();
        }
    }

    /**
     * The change check reads targetSize without the lock and only affects logging. The write and
     * notify happen under waitLock, so a waiter wakes and continues, and a request already in
     * flight sees a value different from its snapshot.
     */
    void setTargetSize(long targetSize) {
        if (this.targetSize != targetSize) {
            logInfo(TAG, "change target size to " + targetSize);
        }
        synchronized (waitLock) {
            this.targetSize = targetSize;
            waitLock.notify();
        }
    }

    /**
     * Waits with no timeout until some notify arrives; any notify returns true, and only an
     * interrupt returns false. It is called while shouldContinueRetry already holds waitLock, and
     * the monitor is reentrant, so wait releases the lock and lets setTargetSize in.
     */
    private boolean waitForSignal() {
        synchronized (waitLock) {
            try {
                logInfo(TAG, "start wait from " + resumeOffset);
                waitLock.wait();
                logInfo(TAG, "finish wait");
                return true;
            } catch (InterruptedException ignored) {
                return false;
            }
        }
    }

    /**
     * HTTP DNS is used only when connectConfig.retryCount > 0. With retryCount 0, or when resolve
     * returns null, the strategy's DNS IP is cleared and currentStrategy stays the default. On
     * success the IP goes into a clone of the default strategy with port 80, so STRATEGY_DEFAULT
     * itself is not given the IP. globalStrategyRef is fetched only on the first call.
     */
    private void resolveHttpDns() {
        String domain = getDomain();
        boolean isUseIpTest = (this.options.connectConfig.retryCount > 0);
        if (this.globalStrategyRef == null) {
            this.globalStrategyRef = DownloadGlobalStrategy.getInstance(mContext).getStrategy(getUrl(), domain);
        }

        this.currentStrategy = DownloadGlobalStrategy.STRATEGY_DEFAULT;
        // The proxy flags are taken from the default strategy before any clone, so they are the
        // same whether or not DNS resolution succeeds.
        proxyAllowed = this.currentStrategy.allowProxy;
        useConfigApn = this.currentStrategy.useConfigApn;

        if (!isUseIpTest) {
            logInfo(TAG, "downloader strategy: " + "不需要httpDns" + ". threadId:" + Thread.currentThread().getId());
            this.globalStrategyRef.setHttpDnsIp(null);
            return;
        }
        String ip = HttpDnsService.getInstance().resolve(domain);
        if (ip == null) {
            this.globalStrategyRef.setHttpDnsIp(null);
            logInfo(TAG, "downloader strategy: " + "DNS解析失败" + ". threadId:" + Thread.currentThread().getId());
            return;
        }
        this.globalStrategyRef.setHttpDnsIp(ip);
        this.currentStrategy = this.currentStrategy.clone();
        this.currentStrategy.setIPInfo(new IPInfo(ip, 80));
        httpDnsIp = ip;
    }

    /**
     * The lock is created only if the delegate enables it; exceptions are logged and not thrown.
     * The finally block stamps the acquire time and acquires again whenever an existing lock is
     * not held, which is how later attempts re-take a lock that releaseWakeLock dropped.
     */
    private void acquireWakeLock() {
        try {
            if (wakeLock == null) {
                boolean downloadUseWakelock = DownloadManager.getDelegate().isDownloadUseWakelock();
                logInfo(TAG, "lockPower downloadUseWakelock = " + downloadUseWakelock);
                if (downloadUseWakelock) {
                    final PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
                    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                            "downloader");
                    if (wakeLock != null) {
                        wakeLock.acquire();
                    }
                }
            }
        } catch (Exception e) {
            logError(TAG, "lockPower", e);
        } finally {
            if (wakeLock != null) {
                wakeLockAcquireTime = System.currentTimeMillis();
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            }
        }
    }

    /**
     * Releases only a held lock and logs how long it was held, measured from wakeLockAcquireTime.
     * Exceptions are swallowed so result reporting in tryDownload still runs.
     */
    private void releaseWakeLock() {
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();

                logInfo(TAG, "releaseWakeLock " + TAG + " time at " + wakeLockAcquireTime + " for " + (System.currentTimeMillis() - wakeLockAcquireTime));
            }
        } catch (Exception e) {
            logError(TAG, "releasePower", e);
        }
    }

    /**
     * Fast下载代码
     */
    @Override
    public void onExecute(PriorityTaskExecutor.CancelToken jc, DownloadResult result) {
        // Each pass is one tryDownload attempt, until one succeeds or shouldRetry refuses. Backoff
        // starts after the third attempt: with timeoutMs 5000, attempt 4 sleeps 2^1*5000 = 10000
        // ms and attempt 5 sleeps 2^2*5000 = 20000 ms. The int cast applies to the power only, and
        // the product is then widened to long by timeout.
        this.reportId = DownloadTask.FileUtils.hash(getUrl(), result);
        logInfo(TAG, "start execute task: " + getUrl());
        boolean isSuccess = false;

        while (!isSuccess && shouldRetry()) {
            result.retryTotalCount = getRetryAttempts();
            result.retryMaxCount = getMaxRetryCount();
            long timeout = this.options.connectConfig.timeoutMs;
            if (timeout > 0) {
                // 重试超过3次后按指数退避等待
                if (getRetryAttempts() > 3) {
                    ThreadUtils.sleepQuietly((int) Math.pow(2, getRetryAttempts() - 3) * timeout);
                }
            }

            // Without a network it sleeps one second and then attempts anyway; the failure is
            // counted like any other attempt.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                // 没网的情况下，睡眠
                ThreadUtils.sleepQuietly(1000);
            }
            isSuccess = tryDownload(jc, result);
            // The delegate hears about every attempt, not just the final one.
            DownloadManager.getDelegate().onDownloadFinished(isSuccess, result.getContent().length, downloadDuration);
        }

        // 成功后，才记录这个参数的内容
        if (isSuccess && !TextUtils.isEmpty(this.httpDnsIp) && !this.httpDnsIp.equals(DownloadUtils.getHost(this.currentUrl))) {
            result.mErrorHttpDnsIp = this.httpDnsIp;
        }
    }

    // 一次能否下载
    private boolean tryDownload(PriorityTaskExecutor.CancelToken jc, DownloadResult result) {
        // Returning true on a pre-cancelled token ends the onExecute loop without a network call.
        // Otherwise the return value is readResponse from the last round, which stays false when
        // an exception escapes.
        logInfo(TAG, "[execute] cancelled : " + jc.isCancelled() + ". jc = [" + jc + "].");
        // 预先检查任务是否已经被停止
        if (jc.isCancelled()) {
            notifyResult(jc, result, null);
            return true;
        }
        // Each attempt fills a fresh report from the result; finishReport later completes the same
        // object through result.getReport().
        DownloadError error = prepareReport(result);

        recvDataLog = ""; // 记录读取数据情况，定位问题
        long startTime = SystemClock.uptimeMillis();
        boolean readResponse = false;
        try {
            long prepareConnectStartTime = System.currentTimeMillis();

            // 先判断下http dns
            resolveHttpDns();

            HttpRequest downloadRequest = new HttpRequest();

            // 根据情况构造代理比较好
            ProxyConfig proxyConfig = new ProxyConfig();
            proxyConfig.flags = this.options.proxyFlags;
            proxyConfig.allowProxy = this.proxyAllowed;
            proxyConfig.forceDirect = this.useConfigApn;
            proxyConfig.proxy = this.cacheListener != null ? this.cacheListener.getProxy() : null;
            proxyConfig.enabled = this.options.proxyEnabled;
            downloadRequest.proxyConfig = proxyConfig;

            // The URL is fixed once per attempt; inner rounds reuse downloadRequest.url, which
            // buildAndConnect may already have replaced with a redirect target.
            formatUrlByStrategy(error, redirectUrl(getUrl())); // 根据情况构造url

            String url = currentUrl;
            result.finalUrl = url;
            // Only the initial URL is encoded here; redirect Location values are assigned raw in
            // buildAndConnect.
            downloadRequest.url = UrlHelper.encodeUrl(url);

            // One pass per HTTP request. Further passes happen only in wait-for-target-size mode,
            // when shouldContinueRetry asks for another range.
            while (true) {
                // 记下本次请求开始时的目标大小，用于判断是否继续下载
                long requestTargetSize = this.targetSize;
                readResponse = false;
                error.prepareConnectTime = System.currentTimeMillis() - prepareConnectStartTime;
                long connectStartTime = System.currentTimeMillis();

                // 头部参数要统一处理
                HeaderMap headerMap = downloadRequest.headers;
                // Rebuilt from scratch each round because buildAndConnect may have overwritten
                // Host and x-online-host, and the Range must follow the new resumeOffset.
                // addIfAbsent lets caller headers, including the Host set for test hosts, win over
                // the defaults.
                headerMap.clear();
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        headerMap.add(entry.getKey(), entry.getValue());
                    }
                }

                headerMap.addIfAbsent("x-online-host", getDomain());
                headerMap.addIfAbsent("Q-UA", AppInfo.getQua());
                headerMap.addIfAbsent("Host", getDomain());
                headerMap.addIfAbsent("Referer", referer);
                headerMap.addIfAbsent("User-Agent", AppInfo.getUserAgent());
                headerMap.addIfAbsent("Connection", this.options.keepAlive ? "Keep-Alive" : "Close");

                // The resume strategy and cache listener may alter the request before the range is
                // applied.
                if (this.resumeStrategy != null) {
                    resumeStrategy.applyToRequest(downloadRequest, getUrl(), getDomain());
                }
                if (this.cacheListener != null) {
                    cacheListener.prepareRequest(getUrl(), getDomain(), downloadRequest);
                }

                // Runs after those hooks; when it computes a range it removes any existing Range
                // first, so its value replaces theirs.
                applyRangeHeader(headerMap, rangeNotSatisfiable);

                // headers 的更新全部放到请求前，也就是在这里之前，可以增加
                UrlHelper.applyNetworkSettings(mContext, downloadRequest);

                // 设置超时时间
                if (this.options.connectTimeout > 0) {
                    downloadRequest.timeouts.connectTimeout = this.options.connectTimeout;
                }
                if (this.options.readTimeout > 0) {
                    downloadRequest.timeouts.readTimeout = this.options.readTimeout;
                }

                // 准备建立连接，此处包含重定向。
                connection = this.buildAndConnect(downloadRequest);

                // 连接过程耗时
                this.connectTime = (System.currentTimeMillis() - connectStartTime);
                // 读取数据期间持有唤醒锁
                acquireWakeLock();
                try {
                    readResponse = handleResponse(jc, result, connection);
                    // Set only when handleResponse returns normally; finishReport passes it to
                    // resumeStrategy.onDownloadFailed.
                    error.connection = connection;
                } finally {
                    releaseWakeLock();
                }

                // Stops on a failed or unread response, or when no further range is wanted.
                // Otherwise the loop issues another request on the same attempt.
                if (!readResponse || !shouldContinueRetry(jc, result, requestTargetSize)) {
                    break;
                }
            }
        } catch (ProtocolException e) {
            logError(TAG, "ProtocolException", e);
            result.getStatus().setFailed(8);
        } catch (SocketTimeoutException e) {
            logError(TAG, "SocketTimeoutException", e);
            result.getStatus().setFailed(9);
        } catch (ConnectTimeoutException e) {
            logError(TAG, "ConnectTimeoutException", e);
            result.getStatus().setFailed(7);
        } catch (ConnectException e) {
            logError(TAG, "ConnectException", e);
            result.getStatus().setFailed(19);
        } catch (SocketException e) {
            // Drops the cached HTTP DNS answer for this domain so the next attempt resolves again.
            HttpDnsService.getInstance().clearCache(getDomain());
            logError(TAG, "SocketException", e);
            result.getStatus().setFailed(10);
        } catch (EOFException e) {
            logError(TAG, "EOFException", e);
            result.getStatus().setFailed(17);
        } catch (UnknownHostException e) {
            logError(TAG, "UnknownHostException", e);
            result.getStatus().setFailed(18);
        } catch (IOException e) {
            logError(TAG, "IOException", e);
            result.getStatus().setFailed(11);
        } catch (IllegalStateException e) {
            logError(TAG, "IllegalStateException", e);
            result.getStatus().setFailed(14);
        } catch (DownloadException e) {
            logError(TAG, "HashCheckException", e);
            result.getStatus().setFailed(15);
        } catch (Throwable e) {
            // Only this catch-all stores the throwable in the report; logResult passes
            // error.exception to logError on failure.
            logError(TAG, "", e);
            error.exception = e;
            result.getStatus().setFailed(e);
        } finally {
            // 针对 error report 的具体一些流程
            result.getProcess().setDuration(startTime, SystemClock.uptimeMillis());

            // On failure, keeps the response headers and a snippet of the body for logResult.
            if (result.getStatus().isFailed() && connection != null) {
                if (connection.getHeaderFields() != null) {
                    result.getContent().headerOnError = connection.getHeaderFields().toString();
                }
                result.getContent().contentOnError = readContentSnippet(connection);
            }

            // 指定产生任务下载报告
            finishReport(jc, result);
            notifyResult(jc, result, error);

            // 关闭链接
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    Logger.e(TAG, "[tryFastDownload] ", e);
                }
                connection = null;
            }
        }
        return readResponse;
    }

    /**
     * Redirects are handled by hand with automatic following turned off; only 302 is followed, by
     * recursing with the Location URL and setting Host and x-online-host to its host. Other 3xx
     * codes, or a 302 without a Location header, are returned as they are, and handleResponse then
     * records them as failures.
     */
    private HttpURLConnection buildAndConnect(HttpRequest httpRequest) throws Exception {
        HttpURLConnection connection = httpRequest.openWithMethod("GET");
        connection.setInstanceFollowRedirects(false);
        // A positive ifModifiedSince makes the request conditional; handleResponse treats the
        // resulting 304 as success only in that case.
        if (this.options.ifModifiedSince > 0) {
            connection.setIfModifiedSince(this.options.ifModifiedSince);
        }
        connection.connect();
        int statusCode = connection.getResponseCode();
        if (statusCode == HttpURLConnection.HTTP_MOVED_TEMP) { // 这里会重定向，需要重新尝试
            String locationUrl = connection.getHeaderField("location");
            if (!TextUtils.isEmpty(locationUrl)) {
                Logger.i(TAG, "[buildAndConnect] redirect " + httpRequest.url + " to " + locationUrl);
                httpRequest.url = locationUrl;
                String host = DownloadUtils.getHost(locationUrl);
                httpRequest.headers.set("x-online-host", host);
                httpRequest.headers.set("Host", host);
                connection.disconnect();
                return this.buildAndConnect(httpRequest);
            }
            Logger.i(TAG, "[buildAndConnect] need redirect but location is empty");
        }
        return connection;
    }

    /**
     * retryIndex is the attempt count minus one. remoteAddress starts null and is filled only when
     * replaceIpInUrl substitutes an IP.
     */
    private DownloadError prepareReport(DownloadResult result) {
        DownloadError error = result.obtainReport();
        error.id = reportId;
        error.url = getUrl();
        error.domain = getDomain();
        error.startTime = System.currentTimeMillis();
        error.refer = referer;
        error.retryIndex = getRetryAttempts() - 1;
        error.remoteAddress = null;
        return error;
    }

    private String toHttpUrl(String url) {
        if (url.startsWith("https")) {
            url = url.replaceFirst("https", "http");
        }
        return url;
    }

    /**
     * Three branches in priority order: a configured test host, then HTTP DNS IP substitution,
     * then extra URLs from connectConfig.tags. Proxy mode forces http and skips IP substitution.
     * Extra-URL example: retryCount 1 and maxRetries 2 give tryTotalTime 3, so attempt 4 uses
     * tags[0], attempt 5 uses tags[1] if present, and otherwise the plain URL is kept.
     */
    private void formatUrlByStrategy(DownloadError error, String url) {
        final ConnectConfig connectConfig = this.options.connectConfig;
        int retryAttempts = getRetryAttempts();
        boolean proxy = this.options.proxyEnabled && DownloadManager.getProxyHelper().isProxyOn();
        if (proxy) {
            url = toHttpUrl(url);
        }
        String domain = UrlUtils.extractDomain(url);
        Map<String, String> hosts = DownloadManager.getTestHosts();
        if (hosts != null && hosts.containsKey(domain)) {
            // 直接指定ip，用于定点apn测试
            String ip = hosts.get(domain);
            // The IP is bracketed for IPv6, and Host is stored in the task's persistent headers,
            // so every later round sends the original domain.
            ip = BracketUtils.addBrackets(ip);

            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            this.headers.put("Host", domain);
            this.currentUrl = url.replace(domain, ip);
            Logger.i(TAG, "[formatUrlByStrategy] test replace ip from " + domain + " to " + ip);
        } else if (!proxy && retryAttempts <= connectConfig.retryCount
                && this.currentStrategy != null && this.currentStrategy.getIPInfo() != null
                && !TextUtils.isEmpty(this.currentStrategy.getIPInfo().ip)
                && !IpValidator.getInstance().isIpAddress(domain) // 本身就是IP的不需要替换
                && !url.startsWith("https")) {
            // 非代理模式才进行预判断，代理模式无效
            // https 不做替换处理
            this.currentUrl = replaceIpInUrl(error, url);
            Logger.i(TAG, "[formatUrlByStrategy] replace ip to " + this.currentUrl);
        } else {
            int tryTotalTime = connectConfig.retryCount + connectConfig.maxRetries;
            if (retryAttempts > tryTotalTime) {
                int extraRetryIndex = retryAttempts - tryTotalTime;
                if (extraRetryIndex <= connectConfig.tags.size()) {
                    // 超过最大指定重试次数, 直接用外部传过来的url 重试
                    String extraUrl = connectConfig.tags.get(extraRetryIndex - 1);
                    if (proxy) {
                        extraUrl = toHttpUrl(extraUrl);
                    }
                    if (!TextUtils.isEmpty(extraUrl)) {
                        domain = DownloadUtils.getHost(extraUrl);
                        if (!TextUtils.isEmpty(domain)) {
                            // Switching the domain here changes getDomain for the Host and
                            // x-online-host headers and for the reports of this and later
                            // attempts.
                            setDomain(domain);
                            this.currentUrl = extraUrl;
                            Logger.i(TAG, "[formatUrlByStrategy] use extraRetry " + extraRetryIndex + " " + this.currentUrl);
                            return;
                        }
                    }
                }
            }

            this.currentUrl = url;
            Logger.i(TAG, "[formatUrlByStrategy] final " + this.currentUrl);
        }
    }

    private String replaceIpInUrl(DownloadError error, String url) {
        String remoteAddress = BracketUtils.addBrackets(this.currentStrategy.getIPInfo().ip);
        error.remoteAddress = currentStrategy.getIPInfo().ip;
        int realPort;
        if (this.port > 0) {
            realPort = this.port;
            currentStrategy.getIPInfo().port = this.port;
        } else {
            realPort = currentStrategy.getIPInfo().port;
        }
        realPort = DownloadUtils.isValidPort(realPort) ? realPort : 80;
        remoteAddress += ":" + realPort;

        if (hostName != null) {
            url = url.replaceFirst(hostName, remoteAddress);
        }

        error.strategyInfo = currentStrategy.toString();
        return url;
    }

    /**
     * Cases in order: inherited resume offset, then wait mode, then a plain configured range. In
     * wait mode with offset 0, range 0 and targetSize 5000, it sends "bytes=0-4999". With offset
     * 2000 it sends "bytes=2000-4999". With targetSize 1500 below offset 2000, the end is dropped:
     * "bytes=2000-". When no case applies, range stays -1 and any existing Range header is left
     * alone.
     */
    private void applyRangeHeader(HeaderMap headerMap, boolean rangeNotSatisfiable) {
        if (rangeNotSatisfiable) {
            headerMap.remove("Range");
            return;
        }
        long range = -1;
        long endRange = -1;
        logInfo(TAG, "[execute]  mWaitForTargetSize = [" + waitForTargetSize + "]. downloadRequest.rangeInherited = [" + this.options.rangeInherited + "]. mInheritedRange = [" + resumeOffset + "]. mDownloadTargetSize = [" + targetSize + "].");

        synchronized (waitLock) {
            if (!waitForTargetSize && this.options.rangeInherited && resumeOffset > 0) {
                logInfo(TAG, "[execute] use mInheritedRange: " + resumeOffset);
                range = resumeOffset;
            } else if (waitForTargetSize && targetSize > 0) {
                if (targetSize == Integer.MAX_VALUE) {
                    // 下载全文的请求
                    logInfo(TAG, "[execute] use mInheritedRange: " + resumeOffset);
                    range = resumeOffset;
                } else if (resumeOffset == 0) {
                    range = this.options.range;
                    logInfo(TAG, "[execute] use downloadRequest.range: " + this.options.range);
                    endRange = targetSize - 1;
                    if (endRange < range) {
                        endRange = -1;
                    }
                } else {
                    logInfo(TAG, "[execute] use mInheritedRange: " + resumeOffset);
                    range = resumeOffset;
                    endRange = targetSize - 1;
                    if (endRange < range) {
                        endRange = -1;
                    }
                }
            } else if (this.options.range > 0) {
                logInfo(TAG, "[execute] use downloadRequest.range: " + this.options.range);
                range = this.options.range;
            }
        }

        if (range >= 0) {
            String rangeHeader = "";
            headerMap.remove("Range");
            if (endRange >= 0) {
                rangeHeader = String.format("bytes=%d-%d", range, endRange);
                headerMap.add("Range", rangeHeader);
                logInfo(TAG, "Use range " + rangeHeader);
            } else {
                rangeHeader = String.format("bytes=%d-", range);
                headerMap.add("Range", rangeHeader);
                logInfo(TAG, "Use range " + rangeHeader);
            }
        }
    }

    /**
     * 200 and 206 succeed only if transferResponse returns true; otherwise false is returned and
     * the status is left as transferResponse set it. A 304 without ifModifiedSince falls into the
     * generic failure, which also invalidates the resume data. A 416 sets rangeNotSatisfiable so
     * the next attempt drops Range.
     */
    private boolean handleResponse(PriorityTaskExecutor.CancelToken jc, DownloadResult result, HttpURLConnection urlConnection) throws Exception {
        logInfo(TAG, "get response: " + getUrl());
        int responseCode = urlConnection.getResponseCode();
        result.getStatus().httpStatus = responseCode;
        if (HttpURLConnection.HTTP_OK == responseCode || HttpURLConnection.HTTP_PARTIAL == responseCode) {
            if (transferResponse(urlConnection, result, jc, responseCode)) {
                result.getStatus().setSucceed();
                return true;
            }
        } else if (HttpURLConnection.HTTP_NOT_MODIFIED == responseCode && this.options.ifModifiedSince > 0) { // 304
            result.getStatus().setSucceed();
            return true;
        } else if (416 == responseCode) { // 416
            rangeNotSatisfiable = true;
            result.getStatus().setFailed(12);
        } else {
            result.getStatus().setFailed(3);
            if (this.resumeStrategy != null) {
                resumeStrategy.invalidate(getUrl(), true);
            }
        }
        return false;
    }

    /**
     * Another round is wanted only in wait mode, while fewer than realTotalSize bytes are held and
     * the target is not the whole file. Under waitLock, a target changed since the snapshot
     * continues at once. Otherwise the thread waits, and cancellation is checked both before and
     * after the wait.
     */
    private boolean shouldContinueRetry(PriorityTaskExecutor.CancelToken jc, DownloadResult result, long targetSize) {
        boolean shouldContinueDownload = false;
        if (resumeOffset >= result.getContent().realTotalSize
                || this.targetSize == Integer.MAX_VALUE) {
        } else if (!waitForTargetSize) {
            // 不是ESF的一次下载模式
        } else {
            synchronized (waitLock) {
                if (this.targetSize != targetSize) {
                    // 请求期间目标大小已被修改，需要继续下载
                    shouldContinueDownload = true;
                } else if (jc.isCancelled()) {
                } else if (!waitForSignal()) {
                    // 等待被中断，退出
                } else if (jc.isCancelled()) {
                } else {
                    shouldContinueDownload = true;
                }
            }
        }
        return shouldContinueDownload;
    }

    // 整理报告数据
    private void finishReport(PriorityTaskExecutor.CancelToken jc, DownloadResult result) {
        // 检测无网
        if (this.options.transformNoNetwork && !NetworkUtils.isNetworkAvailable(mContext)) {
            // 无网络时，转化为无网络的状态
            result.getStatus().setFailed(6);
            logInfo(TAG, "transform no network");
        }

        // 清除当前网络质量数据
        connectCount = 0;
        exeRequestTime = 0;
        exeRequestCount = 0;
        sendRequestTime = 0;
        recvResponseTime = 0;

        DownloadError error = result.getReport();

        if (!result.getStatus().isSucceed() && this.resumeStrategy != null) {
            resumeStrategy.onDownloadFailed(getUrl(), result.getPath(), error.connection);
        }

        StrategyReporter.report(getDomain(), DownloadUtils.getHost(currentUrl), result);
        // 如果被取消, 直接返回
        if (jc.isCancelled()) {
            return;
        }

        this.recvDataLog += "--" + "[" + result.getContent().size + "," + downloadDuration + "]";

        // 把下载结果反馈给对应的策略
        if (DownloadGlobalStrategy.STRATEGY_SECONDARY.id == this.currentStrategy.id
                && this.secondaryStrategy != null) {
            try {
                this.secondaryStrategy.feedback(getDomain(), DownloadUtils.getHost(currentUrl), result.getStatus().isSucceed());
            } catch (Exception e) {
                logError(TAG, "", e);
            }
        }
        if (DownloadGlobalStrategy.STRATEGY_PRIMARY.id == this.currentStrategy.id
                && this.primaryStrategy != null) {
            try {
                this.primaryStrategy.feedback(getDomain(), DownloadUtils.getHost(currentUrl), result.getStatus().isSucceed());
            } catch (Exception e) {
                logError(TAG, "", e);
            }
        }

        error.endTime = System.currentTimeMillis();
        error.fileSize = getContentLength();
        error.httpStatus = result.getStatus().httpStatus;
        NetworkUtils.DnsInfo dnsInfo = DnsInfoProvider.getInstance(mContext).getDnsInfo();
        error.dnsInfo = null == dnsInfo ? null : dnsInfo.toString();
        error.localAddress = null;
        error.clientip = result.getContent().clientip;
        error.totalDuration = (SystemClock.uptimeMillis() - this.startUptimeMillis);
        // waitDuration is the task's total lifetime minus this attempt's process duration, so time
        // in earlier attempts and backoff counts as waiting.
        error.waitDuration = ((SystemClock.uptimeMillis() - this.startUptimeMillis) - result.getProcess().duration);
        error.connectTime = (this.connectTime);
        error.recvResponseTime = (this.recvResponseTime);
        error.downloadDuration = this.downloadDuration;
        error.flow = 0L;
        error.concurrent = getRetryLimit();

        logResult(result);
    }

    /**
     * getInputStream throws for error statuses, so it falls back to getErrorStream. A single read
     * takes at most 512 bytes, and possibly fewer. A -1 return yields an empty string through
     * Math.max, and the bytes are decoded with the platform default charset.
     */
    private String readContentSnippet(HttpURLConnection httpcon) {
        if (httpcon == null) {
            logInfo(TAG, "[getContent]content is null");
            return "";
        }
        InputStream is = null;
        try {
            try {
                is = httpcon.getInputStream();
            } catch (IOException e) {
                is = httpcon.getErrorStream();
            }
            if (is == null) {
                return "";
            }
            byte[] buff = new byte[512];
            int iRet = is.read(buff, 0, buff.length);
            String strContent = new String(buff, 0, Math.max(iRet, 0));
            logInfo(TAG, "getContent read ret :" + iRet + ", connection content:" + strContent);
            return strContent;
        } catch (Exception e) {
            logError(TAG, "[getContent] exception", e);
            return "";
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Success is logged as info and failure as an error carrying the stored exception, and only
     * failures include the header and content snippets captured in tryDownload.
     */
    private void logResult(DownloadResult result) {
        DownloadError error = result.getReport();
        boolean success = result.getStatus().isSucceed();

        StringBuilder msg = new StringBuilder();
        msg.append(success ? "succeed" : "fail")
                .append(" to download: ").append(currentUrl)
                .append("\nthread=").append(Thread.currentThread().getId())
                .append(", httpStatus=").append(result.getStatus().httpStatus)
                .append(", contentType=").append(result.getContent().type)
                .append(success ? "" : (", reason=" + result.getStatus().getFailReason() + ", netAvailable=" + NetworkUtils.isNetworkAvailable(mContext)))
                .append(", dns=").append(error.dnsInfo)
                .append(", apn=").append(NetworkEnv.getApnName())
                .append(", clientIp=").append(result.getContent().clientip)
                .append(", ipUrl:")
                .append(this.currentStrategy != null && this.currentStrategy.getIPInfo() != null ? this.currentStrategy.getIPInfo().ip : "")
                .append(", retry=(").append(getRetryAttempts()).append(",").append(getMaxRetryCount()).append(")")
                .append(", duration=").append(result.getProcess().duration)
                .append(", totalDuration=").append(SystemClock.uptimeMillis() - startUptimeMillis)
                .append(", length=").append(result.getContent().length)
                .append(", size=").append(result.getContent().size)
                .append(", realSize=").append(result.getContent().realsize)
                .append(", writeSize=").append(result.getContent().writesize)
                .append("\nprepareConnectTime:").append(error.prepareConnectTime)
                .append(", connect:(").append(connectTime).append(",").append(connectCount).append(")")
                .append(", exeRequest:(").append(exeRequestTime).append(",").append(exeRequestCount).append(")")
                .append(", sendReq:").append(sendRequestTime)
                .append(", recvRsp:").append(recvResponseTime)
                .append(", recvData:").append(recvDataLog)
                .append(", concurrent:").append(getRetryLimit())
                .append(", mobileProxy=").append(cacheListener != null ? cacheListener.getProxy() : null)
                .append(", allowProxy=").append(proxyAllowed)
                .append(", apnProxy=").append(useConfigApn)
                .append(", useProxy=")
                .append(", remoteAddress=").append(error.remoteAddress)
                .append(", localAddress=").append(error.localAddress);
        if (!success) {
            msg.append("\nheaderOnError=").append(result.getContent().headerOnError);
            msg.append("\ncontentOnError=").append(result.getContent().contentOnError);
        }
        String log = msg.toString();
        if (success) {
            logInfo(TAG, log);
        } else {
            logError(TAG, log, error.exception);
        }
    }
}
