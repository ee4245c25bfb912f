/*
 * Holds what the transport layer produced for one request: ids, HTTP status, transport error code
 * and message, body bytes, headers and timing figures. CgiRequestCallback reads it to decide
 * between success and error. computeResultCode and applyTimings fill in derived fields after the
 * request ends.
 */
package com.tencent.qqmusicplayerprocess.network;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.util.ObjectUtils;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusiccommon.util.NetworkConnectTestCache;
import com.tencent.qqmusicplayerprocess.network.diag.NetworkCodeHelper;

import java.util.List;
import java.util.Map;

public class CommonResponse {

  public final int requestId;
  private final Bundle extra;
  public final int statusCode;
  public final int errorCode;
  public final String errorMessage;
  private int retCode;
  private byte[] data;
  private Map<String, String> headers;
  public ModuleResponse moduleResp;

  private Map<String, List<String>> responseHeaders = null;

  public boolean reportEnabled = true;

  public long reqTime = -1;
  public long waitTime = -1;
  public long totalTime = -1;
  public long serverTime = -1;

  public RequestTiming timeStats = RequestTiming.DEFAULT;

  public boolean retryable = true;

  public int extraCount = 0;

  /** compute result of request, use formatToFeedback(self) for convert */
  public int resultCode = 0;

  public int reqLength = -1;
  public int respLength = -1;

  public CommonResponse(int requestId, int statusCode, Bundle extra) {
    this(requestId, statusCode, extra, null);
  }

  public CommonResponse(int requestId, int statusCode, Bundle extra, Map<String, String> headers) {
    this(requestId, statusCode, 0, "", extra, headers);
  }

  public CommonResponse(int requestId, int statusCode, int errorCode, String errorMessage, Bundle extra) {
    this(requestId, statusCode, errorCode, errorMessage, extra, null);
  }

  /**
   * All shorter constructors end here; the shorter forms default errorCode to 0 and errorMessage
   * to empty.
   */
  public CommonResponse(int requestId, int statusCode, int errorCode, String errorMessage, Bundle extra, Map<String, String> headerList) {
    this.requestId = requestId;
    this.statusCode = statusCode;
    this.errorCode = errorCode;
    // A null or empty message is stored as "", so errorMessage is never null.
    if (!TextUtils.isEmpty(errorMessage)) {
      this.errorMessage = errorMessage;
    } else {
      this.errorMessage = "";
    }
    this.extra = extra;
    this.headers = headerList;
  }

  public byte[] getData() {
    return data;
  }

  public void setData(byte[] data) {
    this.data = data;
  }

  public Bundle getExtra() {
    return extra;
  }

  public int getRetCode() {
    return retCode;
  }

  public void setRetCode(int retCode) {
    this.retCode = retCode;
  }

  /**
   * Returns null both when the key is absent and when no header map was supplied.
   */
  public String getHeader(String key) {
    if (headers != null) {
      return headers.get(key);
    }
    return null;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public void setResponseHeaders(Map<String, List<String>> headerFields) {
    this.responseHeaders = headerFields;
  }

  @Override
  public String toString() {
    int headerSize = headers != null ? headers.size() : 0;
    StringBuilder sb = new StringBuilder();
    sb.append("CommonResponse{");
    sb.append("id=").append(requestId);
    sb.append(" code=[r:").append(retCode).append(",s:").append(statusCode).append(",e:").append(errorCode).append("]");
    if (!TextUtils.isEmpty(errorMessage)) {
      sb.append(" eMsg=").append(errorMessage);
    }
    sb.append(" length=[req:").append(reqLength).append(",resp:").append(respLength).append("]");
    sb.append(" time:[total:").append(totalTime).append(",wait:").append(waitTime).append(",req:").append(reqTime);
    if (moduleResp != null) {
      sb.append(",svr:").append(serverTime);
    }
    sb.append("]");
    if (moduleResp != null) {
      sb.append(" module:[sts=").append(moduleResp.startTimestamp)
              .append(" ets=").append(moduleResp.timestamp)
              .append("]");
    }
    sb.append(" header=").append(headerSize);

    sb.append("}");

    return sb.toString();
  }

  /**
   * Stores the value from formatToFeedback in resultCode and returns it. A result of 2 or 3 also
   * resets NetworkConnectTestCache.
   */
  public int computeResultCode() {
    int code = NetworkCodeHelper.formatToFeedback(this);
    if (ObjectUtils.contains(code, 2, 3)) {
      NetworkConnectTestCache.reset();
    }
    resultCode = code;
    return resultCode;
  }

  /**
   * moduleResp must be set before this call for serverTime to be filled; otherwise serverTime
   * keeps its previous value, -1 by default. For example, a start timestamp of 1000 and an end
   * timestamp of 1250 give a serverTime of 250.
   */
  public void applyTimings(RequestTiming timeStats) {
    this.timeStats = timeStats;
    totalTime = timeStats.getTotalTime();
    waitTime = timeStats.getWaitTime();
    reqTime = timeStats.getReqTime();
    if (moduleResp != null) {
      serverTime = moduleResp.timestamp - moduleResp.startTimestamp;
    }
  }

}
