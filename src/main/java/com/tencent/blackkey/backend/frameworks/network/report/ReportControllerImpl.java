/*
 * Bridges the ReportController interface to this package. The generate methods run synchronously
 * on the caller's thread and return the retry strings built by ModuleCgiReportTask and
 * CgiStatisticTask. The report methods wrap the request and response in a task and queue it on the
 * ReportDispatcher singleton, so the reporting itself happens later on that dispatcher's single
 * worker thread.
 */
package com.tencent.blackkey.backend.frameworks.network.report;

import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.cgi.CgiRequest;
import com.tencent.qqmusicplayerprocess.network.cgi.ModuleRequest;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestItem;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.lordaren.cyclone.builder.controller.ReportController;

public final class ReportControllerImpl implements ReportController {

  @Override
  public String generateModuleRetryInfo(ModuleRequest request, ModuleRequestItem requestItem,
      ModuleResponse.ModuleItem itemResponse, CommonResponse response) {
    String generateModuleRetryInfo = ModuleCgiReportTask
        .generateModuleRetryInfo(request, requestItem, itemResponse, response);
    return generateModuleRetryInfo;
  }

  @Override
  public String generateRetryInfo(NetworkRequest2 cgiRequest, CommonResponse response) {
    String generateRetryInfo = CgiStatisticTask.generateRetryInfo(cgiRequest, response);
    return generateRetryInfo;
  }

  @Override
  public void reportCgi(NetworkRequest2 cgiRequest, CommonResponse response) {
    // The task keeps references to the request and response and reads them only when the worker
    // runs it.
    ReportDispatcher.getInstance().enqueue(new CgiStatisticTask<>(cgiRequest, response));
  }

  @Override
  public void reportModuleCgi(ModuleRequest moduleCgiRequest, CommonResponse response) {
    ReportDispatcher.getInstance()
        .enqueue(new ModuleCgiReportTask(moduleCgiRequest, response));
  }
}
