package com.tencent.qqmusicplayerprocess.network.cgi;

import com.app.cyclone.Cyclone;
import com.app.cyclone.CycloneLog;
import com.lordaren.cyclone.builder.controller.TimeoutController;
import com.tencent.qqmusic.module.common.http.Timeouts;
import com.tencent.qqmusic.module.common.network.NetworkManager;
import com.tencent.qqmusic.module.common.network.NetworkObserver;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.diag.NetworkCodeHelper;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 13}, d1 = {"\0N\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\t\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000b\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0015\u001a\u00020\u0016H\u0002J\u001c\u0010\u0017\u001a\u00020\b2\u0006\u0010\u0018\u001a\u00020\b2\n\u0010\u0019\u001a\u00060\u001aj\u0002`\u001bH\u0002J\b\u0010\u001c\u001a\u00020\bH\u0002J\u0010\u0010\u001d\u001a\u00020\b2\u0006\u0010\u001e\u001a\u00020\u001fH\u0007J\u0010\u0010 \u001a\u00020\u00162\u0006\u0010!\u001a\u00020\fH\u0002J\u001a\u0010\"\u001a\u00020\u00162\u0006\u0010#\u001a\u00020\u001f2\b\u0010$\u001a\u0004\u0018\u00010%H\u0007J\u0018\u0010&\u001a\u00020\b2\u0006\u0010'\u001a\u00020\u00042\u0006\u0010(\u001a\u00020\u0004H\u0002J\u000e\u0010)\u001a\u00020**\u0004\u0018\u00010\bH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082T\u00a2\u0006\u0002\n\0R\u001a\u0010\r\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u001a\u0010\u0012\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u000f\"\u0004\b\u0014\u0010\u0011\u00a8\u0006+"}, d2 = {"Lcom/tencent/qqmusicplayerprocess/network/business/NetworkTimeoutStrategy;", "", "()V", "CONTINUOUS_FAIL_COUNT", "", "DECREASE_MIN_TIMEOUT", "DECREASE_TIME", "DEFAULT_TIMEOUT", "Lcom/tencent/qqmusic/module/common/http/HttpTimeout;", "MAX_COUNT", "MIN_TIMEOUT", "TAG", "", "continuousFail", "getContinuousFail", "()I", "setContinuousFail", "(I)V", "count", "getCount", "setCount", "decrease", "", "decreaseConnectTimeout", "origin", "log", "Ljava/lang/StringBuilder;", "Lkotlin/text/StringBuilder;", "defTimeout", "format", "request", "Lcom/tencent/qqmusicplayerprocess/network/base/Request;", "increase", "msg", "onRequestFinish", "req", "resp", "Lcom/tencent/qqmusicplayerprocess/network/CommonResponse;", "timeout", "connect", "read", "invalid", "", "lib_release"})
public final class NetworkTimeoutStrategy {
    private static final int MAX_COUNT = 8;
    private static final int MIN_TIMEOUT = 1000;
    public static final NetworkTimeoutStrategy INSTANCE = new NetworkTimeoutStrategy();
    private static final Timeouts DEFAULT_TIMEOUT = INSTANCE.defTimeout();
    private static volatile int count;
    private static volatile int continuousFail;

    private NetworkTimeoutStrategy() {
    }

    public static final Timeouts getTimeout(NetworkRequest2 request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        com.tencent.qqmusicplayerprocess.network.NetworkRequest2 requestSpec = request.requestSpec;
        Intrinsics.checkExpressionValueIsNotNull(requestSpec, "request.args");
        boolean httpEnabled = true;
        Timeouts requestTimeOut = null;
        StringBuilder log = new StringBuilder();
        log.append("[getTimeout] ");
        // Lookup order: request args, url rule, network type rule, default
        if (!(requestSpec.connectTimeout <= MIN_TIMEOUT || requestSpec.readTimeout <= 1000)) {
            log.append("args ");
            requestTimeOut = INSTANCE.createTimeout(requestSpec.connectTimeout, requestSpec.readTimeout);
        }
        if (INSTANCE.invalid(requestTimeOut)) {
            TimeoutController timeoutController = Cyclone.controller.timeout;
            String url = request.url;
            Intrinsics.checkExpressionValueIsNotNull(url, "request.url");
            Timeouts byUrl = timeoutController.byUrl(url);
            if (byUrl != null) {
                requestTimeOut = byUrl;
            }
            if (requestTimeOut != null) {
                log.append("url ");
            }
        }
        if (INSTANCE.invalid(requestTimeOut)) {
            NetworkObserver observer = NetworkManager.getNetworkObserver();
            Intrinsics.checkExpressionValueIsNotNull(observer, "NetworkStatusManager.observer()");
            int netType = observer.getNetWorkType();
            Timeouts netTimeout = Cyclone.controller.timeout.byNetType(netType);
            if (netTimeout != null) {
                log.append("net[").append(netType).append("] ");
                NetworkTimeoutStrategy networkTimeoutStrategy = INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(log, "log");
                requestTimeOut = networkTimeoutStrategy.decreaseConnectTimeout(netTimeout, log);
            }
        }
        if (INSTANCE.invalid(requestTimeOut)) {
            log.append("def ");
            if (count == 0) {
                httpEnabled = false;
            }
            if (httpEnabled) {
                NetworkTimeoutStrategy networkTimeoutStrategy2 = INSTANCE;
                Timeouts defaultTimeouts = networkTimeoutStrategy2.defTimeout();
                Intrinsics.checkExpressionValueIsNotNull(log, "log");
                requestTimeOut = networkTimeoutStrategy2.decreaseConnectTimeout(defaultTimeouts, log);
            } else {
                requestTimeOut = DEFAULT_TIMEOUT;
            }
        }
        if (requestTimeOut == null) {
            Intrinsics.throwNpe();
        }
        request.trackProgress = count != 0;
        request.logD("NetworkTimeoutStrategy", log.append(" con:").append(requestTimeOut.connectTimeout).append(" read:").append(requestTimeOut.readTimeout).toString());
        return requestTimeOut;
    }

    // Shortens the connect timeout by 5s per recorded failure level, never below 5s
    private final Timeouts decreaseConnectTimeout(Timeouts origin, StringBuilder log) {
        Timeouts timeouts = origin;
        int localCount = count;
        if (Cyclone.config.enableTimeoutDec && localCount != 0) {
            int nowConnect = timeouts.connectTimeout;
            timeouts.connectTimeout = Math.max(nowConnect - (localCount * 5000), 5000);
            log.append("dec[").append(nowConnect).append(",").append(localCount).append("] ");
        }
        return timeouts;
    }

    public static final void onRequestFinish(NetworkRequest2 req, CommonResponse resp) {
        boolean shouldDecrease = false;
        Intrinsics.checkParameterIsNotNull(req, "req");
        if (Cyclone.config.enableTimeoutDec && resp != null) {
            if (!RequestSender.isSuccessCode(resp.statusCode) || resp.errorCode != 0) {
                shouldDecrease = false;
            } else if (req.getNetworkTimeMillis() > 120000) {
                INSTANCE.increase("req too long:" + req.getQueueTimeMillis());
            } else {
                shouldDecrease = true;
            }
            if (shouldDecrease) {
                INSTANCE.decrease();
            }
            if (NetworkCodeHelper.isNetBroken(resp.errorCode)) {
                INSTANCE.increase("request timeout");
            }
        }
    }

    private final synchronized void increase(String msg) {
        continuousFail++;
        if (continuousFail > 3 && count < MAX_COUNT) {
            count++;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[increase] to ").append(count).append(" by ").append(msg);
            CycloneLog.logger.i("NetworkTimeoutStrategy", stringBuilder.toString());
        }
    }

    private final synchronized void decrease() {
        continuousFail = 0;
        count--;
        if (count < 0) {
            count = 0;
        }
    }

    private final Timeouts defTimeout() {
        return createTimeout(10000, 10000);
    }

    private final Timeouts createTimeout(int connect, int read) {
        Timeouts timeouts = new Timeouts();
        timeouts.connectTimeout = connect;
        timeouts.readTimeout = read;
        return timeouts;
    }

    private final boolean invalid(Timeouts timeouts) {
        boolean result = false;
        if (timeouts == null) {
            return true;
        }
        if (timeouts.connectTimeout < 1000 || timeouts.readTimeout < 1000) {
            result = true;
        }
        return result;
    }
}
