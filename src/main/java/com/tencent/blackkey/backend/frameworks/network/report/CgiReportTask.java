/*
 * Turns a finished CGI request and its response into a CgiEventId.CgiReport and hands it to the
 * tracker, and also builds a one-line retry summary for a request. report() takes the report key
 * from the request's cgiConfig.cid, chooses a result code from the response, resolves the server
 * address, then tracks and logs the event. The static helpers for network type and host resolution
 * are shared with ModuleCgiReportTask.
 */
package com.tencent.blackkey.backend.frameworks.network.report;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.network.state.NetworkManager;
import com.tencent.blackkey.backend.frameworks.network.state.NetworkState;
import com.tencent.blackkey.backend.frameworks.statistics.ITracker;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.module.common.url.BracketUtils;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusicplayerprocess.network.cgi.CgiRequest;

import java.net.InetAddress;
import java.util.Collections;

public class CgiReportTask<T extends NetworkRequest2>
  implements ReportTask
{
  private final ITracker statistics;
  protected final T request;
  protected final CommonResponse response;
  private static final String[] retPaths = { "root.meta.ret", "root.result", "root.body.meta.ret", "root.ret" };
  private static final String[] retCodeKeys = { "code", "ret" };

  public CgiReportTask(ITracker statistics, T request, CommonResponse response)
  {
    this.statistics = statistics;
    this.request = request;
    this.response = response;
  }

  /**
   * Fields come out in a fixed order, and vip and area are left out when empty. For example, a
   * non-WNS request on a plain mobile network with no resolvable host and no response gives
   * wns=0,freeflow=2,code=0,time2=120,req=64,resp=0.
   */
  public static String generateRetryInfo(NetworkRequest2 request, CommonResponse response)
  {
    int wns = request.isWns() ? 1 : 0;
    int networkType = getNetworkType();
    long elapsed = request.getElapsedTime();
    int reqLength = request.getBody() != null ? request.getBody().length : 0;
    String vip = resolveHostAddress(request.getUrl());
    String area;
    int respLength;
    int code;
    if (response != null)
    {
      // getHeaders is checked first, so a response without headers yields an empty area instead of
      // calling getHeader.
      if (response.getHeaders() == null || (area = response.getHeader("Area")) == null)
        area = "";
      respLength = response.getData() != null ? response.getData().length : 0;
      int statusCode = response.statusCode;
      // A transport failure (status -1 or a non-zero errorCode) reports errorCode. Otherwise the
      // HTTP status is reported, replaced by the body's ret code when isBlockedByPolicy accepts
      // the status.
      code = statusCode != -1 && response.errorCode == 0
          ? RequestSender.isBlockedByPolicy(statusCode) ? response.getRetCode() : statusCode
          : response.errorCode;
    }
    else
    {
      area = "";
      code = 0;
      respLength = 0;
    }
    String info = new StringBuilder().append("wns=").append(wns).append(',').append("freeflow").append('=').append(networkType)
        .append(',').append(!TextUtils.isEmpty(vip) ? "vip=" + vip + "," : "")
        .append(!TextUtils.isEmpty(area) ? "area=" + area + "," : "").append("code").append('=').append(code)
        .append(',').append("time2").append('=').append(elapsed).append(',').append("req").append('=')
        .append(reqLength).append(',').append("resp").append('=').append(respLength).toString();
    request.logDebug("CgiStatisticTask", "[generateRetryInfo] %s", info);
    return info;
  }

  /**
   * Resolves the URL's host with a DNS lookup, so the call can block the current thread. An empty
   * URL or any exception yields an empty string, and the exception is logged.
   */
  static String resolveHostAddress(String url)
  {
    if (!TextUtils.isEmpty(url))
    {
      try
      {
        return InetAddress.getByName(Uri.parse(url).getHost()).getHostAddress();
      }
      catch (Exception e)
      {
        AppLogger.e("CgiStatisticTask", "[getHostAddress][url=%s] %s", url, e.toString());
      }
    }
    return "";
  }

  /**
   * Free-flow is checked before Wi-Fi, so a free-flow connection reports 3 whatever its transport.
   * Wi-Fi reports 1 and anything else 2.
   */
  static int getNetworkType()
  {
    NetworkState networkState = NetworkManager.INSTANCE.getNetworkState();
    if (networkState.isFreeFlow())
      return 3;
    if (networkState.isWifi())
      return 1;
    return 2;
  }

  @Override
  public void report()
  {
    String reportKey = getReportKey();
    // A cid of zero or below gives no key, so nothing is tracked or logged.
    if (!TextUtils.isEmpty(reportKey) && isEnabled())
    {
      int reportType = getReportType();
      long startTime = this.request.getStartTime();
      long elapsed = this.request.getElapsedTime();
      long total = this.request.getTotalTime();
      int reqLength = this.request.getBody() != null ? this.request.getBody().length : 0;
      CommonResponse response = this.response;
      String area;
      int respLength;
      int statusCode;
      if (response != null)
      {
        respLength = response.getData() != null ? this.response.getData().length : 0;
        area = this.response.getHeader("Area");
        statusCode = this.response.statusCode;
        // This follows the same choice as generateRetryInfo, except that a 304 status is kept
        // as-is even when isBlockedByPolicy accepts it.
        if (statusCode != -1 && this.response.errorCode == 0)
        {
          if (RequestSender.isBlockedByPolicy(statusCode) && this.response.statusCode != 304)
            statusCode = this.response.getRetCode();
        }
        else
        {
          statusCode = this.response.errorCode;
        }
      }
      else
      {
        area = "";
        respLength = 0;
        statusCode = 0;
      }
      String vip = resolveVip();
      // In the event, elapsed becomes successcost, total becomes tmcost, respLength becomes
      // rspsize and statusCode becomes resultcode. The empty retry list adds no retry keys.
      CgiEventId.CgiReport cgiReport = new CgiEventId.CgiReport(reportKey, this.request.isWns(), area == null ? "" : area, vip, elapsed, Collections.emptyList(), total, respLength, statusCode);
      this.statistics.track(cgiReport, true, false);
      this.request.logInfo("CgiStatisticTask", "reportKey=%s,start=%d,elapsed=%d,total=%d,reqLen=%d,respLen=%d,type=%d,err=%d,vip=%s", reportKey, startTime, elapsed, total, reqLength, respLength, reportType, statusCode, vip);
    }
  }

  String resolveVip()
  {
    String serverUrl = this.request.serverUrl;
    if (TextUtils.isEmpty(serverUrl))
      return "";
    // When isCachedAny accepts the server URL, it is reported unchanged and no DNS lookup is made.
    if (BracketUtils.isCachedAny(serverUrl))
      return serverUrl;
    return resolveHostAddress(serverUrl);
  }

  /**
   * The type only appears in the log line. For example, cid 1000001 logs 2 and cid 1000000 logs 1.
   */
  private int getReportType()
  {
    if (this.request.cgiConfig.cid > 1000000L)
      return 2;
    return 1;
  }

  private String getReportKey()
  {
    long cid = this.request.cgiConfig.cid;
    if (cid <= 0L)
      return null;
    return String.valueOf(cid);
  }

  static boolean isEnabled()
  {
    return true;
  }
}
