/*
 * Turns one finished CGI request and its response into statistics. report builds a CgiRetryEvent
 * and hands it to StatisticsTrackerKt, while the static generateRetryInfo formats similar data as
 * a comma-separated string and logs it through the request. Both paths derive one result code from
 * the response in the same way and look up the server IP by resolving the request URL's host. A
 * task only reports when the request's params.reportKey is positive. It reads request and response
 * fields when report runs, not when the task is built.
 */
package com.tencent.blackkey.backend.frameworks.network.report;

import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.network.freeflow.FreeFlowProxyHolder;
import com.tencent.blackkey.backend.frameworks.network.freeflow.IFreeFlowProxy;
import com.tencent.blackkey.backend.frameworks.statistics.StatisticsTrackerKt;
import com.tencent.blackkey.backend.usecases.statistics.events.StatisticsEvent;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusicplayerprocess.network.cgi.CgiRequest;

import java.net.InetAddress;
import java.net.URL;
import java.util.Collections;

/**
 * 上报执行任务，上报细节在此完成
 */
public class CgiStatisticTask<T extends NetworkRequest2> implements ReportTask {

    private static final String[] RET_CODE_PATHS = {
            "root.meta.ret",
            "root.result",
            "root.body.meta.ret",
            "root.ret",
    };

    private static final String[] CODE_KEYS = {
            "code",
            "ret"
    };

    protected T request;
    protected CommonResponse response;

    public CgiStatisticTask(T request, CommonResponse response) {

        this.request = request;
        this.response = response;
    }

    /**
     * Example: a long-connection request with 56 body bytes, no free flow and a 900-byte reply
     * gives wns=1,freeflow=2,vip=...,code=0,time2=120,req=56,resp=900; the vip= and area= parts
     * appear only when non-empty.
     */
    public static String generateRetryInfo(NetworkRequest2 cgiRequest, CommonResponse response) {
        int wns = cgiRequest.isLongConnection() ? 1 : 0;
        int fl = getFreeFlowType();
        long time2 = cgiRequest.getSendTime();
        int req = cgiRequest.getBody() != null ? cgiRequest.getBody().length : 0;

        // The DNS lookup inside resolveHostAddress blocks the thread that calls generateRetryInfo.
        String vip = CgiStatisticTask.resolveHostAddress(cgiRequest.getUrl());
        String area = "";
        int resp = 0;
        int code = 0;

        if (response != null) {
            if (response.getHeaders() != null) {
                area = response.getHeader("Area");
                if (area == null) {
                    area = "";
                }
            }

            if (response.getData() != null) {
                resp = response.getData().length;
            }

            // errorCode wins when statusCode is -1 or errorCode is nonzero, e.g. status -1 with
            // error -5 gives -5. Otherwise a success HTTP status is replaced by the body's ret
            // code, and any other status, such as 500, is kept.
            code = response.statusCode;
            if (code == -1 || response.errorCode != 0) {
                code = response.errorCode;
            } else if (RequestSender.isSuccessCode(code)) {
                code = response.getRetCode();
            }
        }

        String vipInfo = !TextUtils.isEmpty(vip) ? "vip=" + vip + "," : "";
        String areaInfo = !TextUtils.isEmpty(area) ? "area=" + area + "," : "";

        String retry = "wns=" + wns + ','
                + "freeflow" + '=' + fl + ','
                + vipInfo
                + areaInfo
                + "code" + '=' + code + ','
                + "time2" + '=' + time2 + ','
                + "req" + '=' + req + ','
                + "resp" + '=' + resp;
        cgiRequest.logError("CgiStatisticTask", "[generateRetryInfo] %s", retry);
        return retry;
    }

    /**
     * Resolves the URL's host to an IP string through InetAddress, which blocks for DNS. An empty
     * URL returns empty string without logging; a malformed URL or a failed lookup is logged and
     * also returns empty string.
     */
    static String resolveHostAddress(String url) {
        String host = "";
        if (!TextUtils.isEmpty(url)) {
            try {
                host = InetAddress.getByName(new URL(url).getHost()).getHostAddress();
            } catch (Exception e) {
                AppLogger.error("CgiStatisticTask", "[getHostAddress][url=%s] %s", url, e.toString());
            }
        }
        return host;
    }

    /**
     * The checks run in this order, so a user who is both a free-flow user and a Unicom free-flow
     * user gets 0x03.
     */
    static int getFreeFlowType() {
        IFreeFlowProxy proxy = FreeFlowProxyHolder.INSTANCE.getProxy();
        if (proxy.isFreeFlowUser()) {
            // 免流用户
            return 0x03;
        } else if (proxy.isFreeFlowUser4Unicom()) {
            // 联通免流
            return 0x01;
        } else {
            // 非免流用户
            return 0x02;
        }
    }

    @Override
    public void report() {
        String key = getReportKey();
        // A non-positive reportKey makes getReportKey return null, so nothing is sent.
        if (TextUtils.isEmpty(key) || !isReportEnabled()) {
            return;
        }

        // type and startTime only appear in the debug log below; the event does not carry them.
        int type = getReportType();
        long startTime = request.getStartTimeMillis();
        long sendTime = request.getSendTime();
        long userTime = request.getParseTime();

        int reqLength = request.getBody() != null ? request.getBody().length : 0;

        String area = "";
        int respLength = 0;
        int code = 0;
        if (response != null) {
            respLength = response.getData() != null ? response.getData().length : 0;
            // A null Area header is turned into empty string when the event is built.
            area = response.getHeader("Area");

            code = response.statusCode;
            if (code == -1 || response.errorCode != 0) {
                code = response.errorCode;
            } else if (RequestSender.isSuccessCode(code)) {
                // 304时保留http状态码
                if (response.statusCode != 304) {
                    code = response.getRetCode();
                }
            }
        }

        String vipAddress = getRequestHostAddress();

        StatisticsEvent.CgiRetryEvent event = new StatisticsEvent.CgiRetryEvent(
                key,
                request.isLongConnection(),
                area == null ? "" : area,
                vipAddress,
                sendTime,
                Collections.emptyList(),
                userTime,
                respLength,
                code
        );

        StatisticsTrackerKt.reportEvent(event, true, false);

        request.logDebug("CgiStatisticTask", "reportKey=%s,start=%d,elapsed=%d,total=%d,reqLen=%d,"
                        + "respLen=%d,type=%d,err=%d,vip=%s",
                key, startTime, sendTime, userTime, reqLength, respLength, type, code, vipAddress);
    }

    String getRequestHostAddress() {
        return resolveHostAddress(request.getUrl());
    }

    private int getReportType() {
        // report reaches this only with a positive key: keys above 1000000 give type 2 and the
        // rest give type 1, e.g. 1000001 gives 2 and 500 gives 1.
        int type = request.params.reportKey > 0 && request.params.reportKey > 1000000 ?
                2 : 1;
        return type;
    }

    /**
     * Returns the decimal string of a positive reportKey, e.g. 1234 gives "1234", and null for 0
     * or negative keys.
     */
    private String getReportKey() {
        String key = null;
        long retKey = request.params.reportKey;
        if (retKey > 0) {
            key = String.valueOf(retKey);
        }

        return key;
    }

    /**
     * Fixed to true, so getReportKey alone decides whether report sends anything.
     */
    static boolean isReportEnabled() {
        return true;
    }
}
