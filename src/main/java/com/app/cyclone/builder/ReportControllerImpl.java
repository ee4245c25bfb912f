package com.app.cyclone.builder;

import com.lordaren.cyclone.builder.controller.ReportController;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestItem;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.cgi.CgiRequest;
import com.tencent.qqmusicplayerprocess.network.cgi.ModuleCgiRequest;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u000b\n\0\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"}, d2 = {"com/lordaren/cyclone/builder/CycloneController$report$1", "Lcom/lordaren/cyclone/builder/controller/ReportController;", "lib_release"})
public final class ReportControllerImpl implements ReportController {
    ReportControllerImpl() {
    }

    @Override
    public String generateRetryInfo(CgiRequest cgiRequest, CommonResponse response) {
        Intrinsics.checkParameterIsNotNull(cgiRequest, "cgiRequest");
        Intrinsics.checkParameterIsNotNull(response, "response");
        return ReportController.DefaultImpls.generateRetryInfo(this, cgiRequest, response);
    }

    @Override
    public String generateModuleRetryInfo(ModuleCgiRequest request, ModuleRequestItem requestItem, ModuleResponse.ModuleItem moduleItem, CommonResponse response) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(requestItem, "requestItem");
        Intrinsics.checkParameterIsNotNull(response, "response");
        return ReportController.DefaultImpls.generateModuleRetryInfo(this, request, requestItem, moduleItem, response);
    }

    @Override
    public void reportModuleCgi(ModuleCgiRequest moduleCgiRequest, CommonResponse response) {
        Intrinsics.checkParameterIsNotNull(moduleCgiRequest, "moduleCgiRequest");
        Intrinsics.checkParameterIsNotNull(response, "response");
        ReportController.DefaultImpls.reportModuleCgi(this, moduleCgiRequest, response);
    }

    @Override
    public void reportCgi(CgiRequest cgiRequest, CommonResponse response) {
        Intrinsics.checkParameterIsNotNull(cgiRequest, "cgiRequest");
        Intrinsics.checkParameterIsNotNull(response, "response");
        ReportController.DefaultImpls.reportCgi(this, cgiRequest, response);
    }
}
