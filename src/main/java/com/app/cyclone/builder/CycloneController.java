package com.app.cyclone.builder;

import com.lordaren.cyclone.builder.controller.CidController;
import com.lordaren.cyclone.builder.controller.CommonParamsController;
import com.lordaren.cyclone.builder.controller.HttpDnsController;
import com.lordaren.cyclone.builder.controller.HttpProxyController;
import com.lordaren.cyclone.builder.controller.ProcessController;
import com.lordaren.cyclone.builder.controller.ReportController;
import com.lordaren.cyclone.builder.controller.ReqBlockController;
import com.lordaren.cyclone.builder.controller.RetryController;
import com.lordaren.cyclone.builder.controller.TimeoutController;
import com.lordaren.cyclone.builder.controller.UrlConvertController;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0H\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u0012\u0010\u0003\u001a\u00020\u00048\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u0005\u001a\u00020\u00068\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u0007\u001a\u00020\b8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\t\u001a\u00020\n8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u000b\u001a\u00020\f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\r\u001a\u00020\u000e8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u000f\u001a\u00020\u00108\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u0011\u001a\u00020\u00128\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u0013\u001a\u00020\u00148\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u0015\u001a\u00020\u00168\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017"}, d2 = {"Lcom/lordaren/cyclone/builder/CycloneController;", "", "()V", "cid", "Lcom/lordaren/cyclone/builder/controller/CidController;", "commonParams", "Lcom/lordaren/cyclone/builder/controller/CommonParamsController;", "httpDns", "Lcom/lordaren/cyclone/builder/controller/HttpDnsController;", "httpProxy", "Lcom/lordaren/cyclone/builder/controller/HttpProxyController;", "process", "Lcom/lordaren/cyclone/builder/controller/ProcessController;", "report", "Lcom/lordaren/cyclone/builder/controller/ReportController;", "reqBlock", "Lcom/lordaren/cyclone/builder/controller/ReqBlockController;", "retry", "Lcom/lordaren/cyclone/builder/controller/RetryController;", "timeout", "Lcom/lordaren/cyclone/builder/controller/TimeoutController;", "urlConvert", "Lcom/lordaren/cyclone/builder/controller/UrlConvertController;", "lib_release"})
public final class CycloneController {
    public CidController cid = new CidControllerImpl();
    public CommonParamsController commonParams = new CommonParamsControllerImpl();
    public HttpDnsController httpDns = new HttpDnsControllerImpl();
    public HttpProxyController httpProxy = new HttpProxyControllerImpl();
    public ReportController report = new ReportControllerImpl();
    public ReqBlockController reqBlock = new ReqBlockControllerImpl();
    public RetryController retry = new RetryControllerImpl();
    public TimeoutController timeout = new TimeoutControllerImpl();
    public UrlConvertController urlConvert = new UrlConvertControllerImpl();
    public ProcessController process = new ProcessControllerImpl();
}
