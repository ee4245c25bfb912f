/*
 * Reports a merged module request as one CgiReport per module item, so each module key gets its
 * own tracker event. report() first picks one status code for the whole response. It then walks
 * the moduleRequestArgs items, measures each module's response JSON, and either keeps the shared
 * code or swaps in the module's own code. generateModuleRetryInfo builds the same comma-separated
 * summary as CgiReportTask.generateRetryInfo, but for a single module.
 */
package com.tencent.blackkey.backend.frameworks.network.report;

import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.statistics.ITracker;
import com.tencent.blackkey.common.json.GsonHelper;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusicplayerprocess.network.cgi.ModuleCgiRequest;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestArgs;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestItem;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;

import java.util.Map;

public class ModuleCgiReportTask extends CgiReportTask<ModuleCgiRequest>
{
  private final ITracker statistics;

  public ModuleCgiReportTask(ITracker statistics, ModuleCgiRequest request, CommonResponse response)
  {
    super(statistics, request, response);
    this.statistics = statistics;
  }

  @Override
  public void report()
  {
    // Nothing is reported without moduleRequestArgs. There is no cid check here; each item
    // supplies its own key.
    if (this.request != null && this.request.moduleRequestArgs != null && isEnabled())
    {
      ModuleRequestArgs moduleRequestArgs = this.request.moduleRequestArgs;
      long startTime = this.request.getStartTime();
      long elapsed = this.request.getElapsedTime();
      long total = this.request.getTotalTime();
      ModuleResponse moduleResp = this.request.moduleResp;
      String area;
      // When set, each module's own code replaces the status code.
      boolean useModuleCode;
      int statusCode;
      if (this.response != null)
      {
        area = this.response.getHeader("Area");
        statusCode = this.response.statusCode;
        // Only status -1 switches to errorCode. Any other status is kept even when errorCode is
        // non-zero, unless the policy branch applies.
        if (statusCode == -1)
        {
          statusCode = this.response.errorCode;
          useModuleCode = false;
        }
        else if (RequestSender.isBlockedByPolicy(statusCode) && this.response.statusCode != 304 && moduleResp != null)
        {
          // This branch needs the status to pass isBlockedByPolicy, to not be 304, and a parsed
          // module response. The top-level moduleResp.code then becomes the shared code.
          statusCode = moduleResp.code;
          useModuleCode = true;
        }
        else
        {
          useModuleCode = false;
        }
      }
      else
      {
        area = "";
        statusCode = 0;
        useModuleCode = false;
      }
      for (Map.Entry<String, ModuleRequestItem> entry : moduleRequestArgs.getItems().entrySet())
      {
        String module = entry.getKey();
        ModuleRequestItem requestItem = entry.getValue();
        String reportKey = requestItem.getKey();
        // Items with an empty key are skipped and produce no event.
        if (TextUtils.isEmpty(reportKey))
          continue;
        int reqLength = getRequestLength(requestItem);
        ModuleResponse.ModuleItem moduleItem;
        int respLength;
        int code = statusCode;
        // A module missing from the response reports a response length of 0.
        if (moduleResp != null && (moduleItem = (ModuleResponse.ModuleItem)moduleResp.getItems().get(module)) != null)
        {
          respLength = getBodyLength(moduleItem);
          // Each module starts from the shared status code, so a module with no response item
          // reports that status.
          if (useModuleCode)
            code = moduleItem.code;
        }
        else
        {
          respLength = 0;
        }
        // The server address is resolved again for every module, which can mean one DNS lookup per
        // item.
        String vip = resolveVip();
        // retryParams may give null or any number of entries for this module. The event carries
        // only the first two.
        CgiEventId.CgiReport cgiReport = new CgiEventId.CgiReport(reportKey, this.request.isWns(), area == null ? "" : area, vip, elapsed, this.request.retryParams.get(module), total, respLength, code);
        this.statistics.track(cgiReport, true, false);
        this.request.logInfo("ModuleRequest#ModuleCgiReportTask", "reportKey=%s,start=%d,elapsed=%d,total=%d,reqLen=%d,respLen=%d,type=%d,err=%d,vip=%s", reportKey, startTime, elapsed, total, reqLength, respLength, 1, code, vip);
      }
    }
  }

  /**
   * Measures the response as the character length of the Gson-serialised dataJson, not the bytes
   * received. A missing item or missing data gives 0.
   */
  private static int getBodyLength(ModuleResponse.ModuleItem moduleItem)
  {
    if ((moduleItem == null) || (moduleItem.dataJson == null))
      return 0;
    return GsonHelper.toJson(moduleItem.dataJson).length();
  }

  private static int getRequestLength(ModuleRequestItem requestItem)
  {
    return 0;
  }

  /**
   * A 304 gets no special case here. With a status other than -1 and a module item present, the
   * module's code is used when isBlockedByPolicy accepts the status, and the status otherwise. A
   * -1 status or a missing item reports errorCode.
   */
  public static String generateModuleRetryInfo(ModuleCgiRequest request, ModuleRequestItem requestItem, ModuleResponse.ModuleItem moduleItem, CommonResponse response)
  {
    int wns = request.isWns() ? 1 : 0;
    int networkType = getNetworkType();
    long elapsed = request.getElapsedTime();
    int reqLength = getRequestLength(requestItem);
    String vip = resolveHostAddress(request.getUrl());
    String area;
    int respLength;
    int code;
    if (response != null)
    {
      if (response.getHeaders() == null || (area = response.getHeader("Area")) == null)
        area = "";
      // respLength is 0 when the raw body is null, even if moduleItem holds data.
      respLength = response.getData() != null ? getBodyLength(moduleItem) : 0;
      int statusCode = response.statusCode;
      code = statusCode != -1 && moduleItem != null
          ? RequestSender.isBlockedByPolicy(statusCode) ? moduleItem.code : statusCode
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
        .append(',').append("time2").append('=').append(elapsed).append(',').append("req").append('=').append(reqLength)
        .append(',').append("resp").append('=').append(respLength).toString();
    request.logDebug("ModuleRequest#ModuleCgiReportTask", "[generateRetryInfo] %s", info);
    return info;
  }
}
