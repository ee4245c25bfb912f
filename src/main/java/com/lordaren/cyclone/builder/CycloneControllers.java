/*
 * Holds one replaceable hook object per networking concern: client ids, common parameters, HTTP
 * DNS, proxying, reporting, request blocking, retry, timeouts and host switching. It also holds a
 * stored wid value. Each hook method passes its arguments to the same-named static method in the
 * interface's DefaultImpls class, with this as the receiver. The fields are public and non-final,
 * so a host swaps behaviour by assigning its own implementation. A replacement that overrides only
 * some methods can forward the rest to DefaultImpls the same way.
 */
package com.lordaren.cyclone.builder;

import com.tencent.qqmusiccommon.appconfig.CgiUrl;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestItem;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.base.Request;
import com.tencent.qqmusicplayerprocess.network.cgi.CgiRequest;
import com.tencent.qqmusicplayerprocess.network.cgi.ModuleRequest;
import com.lordaren.cyclone.builder.controller.CidController;
import com.lordaren.cyclone.builder.controller.CommonParamsController;
import com.lordaren.cyclone.builder.controller.HttpDnsController;
import com.lordaren.cyclone.builder.controller.HttpProxyController;
import com.lordaren.cyclone.builder.controller.ReportController;
import com.lordaren.cyclone.builder.controller.ReqBlockController;
import com.lordaren.cyclone.builder.controller.RetryController;
import com.lordaren.cyclone.builder.controller.TimeoutController;
import com.lordaren.cyclone.builder.controller.UrlConvertController;
import com.lordaren.cyclone.builder.controller.base.LongValueProxy;
import com.lordaren.cyclone.builder.controller.base.ValueProxy;

import java.net.Proxy;

@SuppressWarnings("ALL")
public final class CycloneControllers {
    // Each default controller only forwards to the interface's default implementations.
    public CidController cidController = new CidController() {
        @Override
        public Long findUrlCid(String url) {
            // Passing this as the receiver means any method the default body calls on its receiver
            // reaches this object, including overrides in a subclass.
            return CidController.DefaultImpls.findUrlCid(this, url);
        }
    };
    /**
     * Four parameterless boolean queries plus updateParam, which takes a key and a value and
     * returns nothing.
     */
    public CommonParamsController commonParamsController = new CommonParamsController() {
        @Override
        public boolean cold() {
            return CommonParamsController.DefaultImpls.cold(this);
        }

        @Override
        public boolean hot() {
            return CommonParamsController.DefaultImpls.hot(this);
        }

        @Override
        public boolean session() {
            return CommonParamsController.DefaultImpls.session(this);
        }

        @Override
        public void updateParam(String key, String value) {
            CommonParamsController.DefaultImpls.updateParam(this, key, value);
        }

        @Override
        public boolean user() {
            return CommonParamsController.DefaultImpls.user(this);
        }
    };
    /**
     * The decision is made per Request, so a replacement can choose HTTP DNS differently for each
     * call.
     */
    public HttpDnsController httpDnsController = new HttpDnsController() {
        @Override
        public boolean needHttpDns(Request req) {
            return HttpDnsController.DefaultImpls.needHttpDns(this, req);
        }
    };
    /**
     * generateProxy works from a Request, while replaceUrlByProxy and onProxyReqEnd take a
     * java.net.Proxy along with a URL and, for onProxyReqEnd, an int result code.
     */
    public HttpProxyController httpProxyController = new HttpProxyController() {
        @Override
        public Proxy generateProxy(Request request) {
            return HttpProxyController.DefaultImpls.generateProxy(this, request);
        }

        @Override
        public void onProxyReqEnd(Proxy proxy, int resultCode, String url) {
            HttpProxyController.DefaultImpls.onProxyReqEnd(this, proxy, resultCode, url);
        }

        @Override
        public String replaceUrlByProxy(String url, Proxy proxy) {
            return HttpProxyController.DefaultImpls.replaceUrlByProxy(this, url, proxy);
        }
    };
    /**
     * Separate entry points for plain CgiRequest and ModuleRequest calls. Each has a method that
     * returns a retry-info string and a void report method taking the CommonResponse.
     */
    public ReportController reportController = new ReportController() {
        @Override
        public String generateModuleRetryInfo(ModuleRequest request, ModuleRequestItem requestItem,
                ModuleResponse.ItemResponse itemResponse, CommonResponse response) {
            // The module variant also receives the individual ModuleRequestItem and its
            // ItemResponse, besides the whole request and response.
            return ReportController.DefaultImpls.generateModuleRetryInfo(this, request, requestItem, itemResponse, response);
        }

        @Override
        public String generateRetryInfo(CgiRequest cgiRequest, CommonResponse response) {
            return ReportController.DefaultImpls.generateRetryInfo(this, cgiRequest, response);
        }

        @Override
        public void reportCgi(CgiRequest cgiRequest, CommonResponse response) {
            ReportController.DefaultImpls.reportCgi(this, cgiRequest, response);
        }

        @Override
        public void reportModuleCgi(ModuleRequest moduleCgiRequest, CommonResponse response) {
            ReportController.DefaultImpls.reportModuleCgi(this, moduleCgiRequest, response);
        }
    };
    /**
     * blockRequest and canUnBlock take no arguments, so their answer can't depend on the request;
     * only offlineMode sees the NetworkRequest2.
     */
    public ReqBlockController reqBlockController = new ReqBlockController() {
        @Override
        public boolean blockRequest() {
            return ReqBlockController.DefaultImpls.blockRequest(this);
        }

        @Override
        public boolean canUnBlock() {
            return ReqBlockController.DefaultImpls.canUnBlock(this);
        }

        @Override
        public boolean offlineMode(NetworkRequest2 args) {
            return ReqBlockController.DefaultImpls.offlineMode(this, args);
        }
    };
    public RetryController retryController = new RetryController() {
        @Override
        public boolean needRetry(CgiRequest req) {
            return RetryController.DefaultImpls.needRetry(this, req);
        }
    };
    /**
     * byNetType maps an int to a primitive int. byUrl returns a boxed Integer, so its type allows
     * null.
     */
    public TimeoutController timeoutController = new TimeoutController() {
        @Override
        public int byNetType(int netType) {
            return TimeoutController.DefaultImpls.byNetType(this, netType);
        }

        @Override
        public Integer byUrl(String url) {
            return TimeoutController.DefaultImpls.byUrl(this, url);
        }
    };
    /**
     * switchHost takes a CgiUrl and an int index and returns a String.
     */
    public UrlConvertController urlConvertController = new UrlConvertController() {
        @Override
        public String switchHost(CgiUrl cgi, int index) {
            return UrlConvertController.DefaultImpls.switchHost(this, cgi, index);
        }
    };
    /**
     * Typed as ValueProxy<Long>, so any ValueProxy implementation can be assigned; the default is
     * a LongValueProxy built with the key string SP_KEY_WID_CACHE.
     */
    public ValueProxy<Long> widCache = new LongValueProxy<Long>("SP_KEY_WID_CACHE");
}
