/*
 * Handles a CGI request that batches module items. When the spec carries moduleArgs, the items are
 * encoded with their converter after common parameters are merged, and a cgiKey query parameter
 * joining the item methods can be appended. Each network response is parsed and merged into
 * moduleResp, so results build up across attempts. retry re-encodes, re-signs and resends only the
 * items still missing from moduleResp. recordRetry stores report and debug info for those missing
 * keys.
 */
package com.tencent.qqmusicplayerprocess.network.cgi;

import com.app.cyclone.Cyclone;
import com.tencent.qqmusic.module.common.url.UrlUtils;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.param.CommonParamPacker;
import com.tencent.qqmusicplayerprocess.network.request.NetworkResponse;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestArgs;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestItem;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusiccommon.cgi.response.ModuleRespParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 模块CGI请求.
 */
public class ModuleCgiRequest extends CgiRequest {

    /**
     * Holds the module results merged across attempts; a later attempt's item replaces an earlier
     * one with the same key.
     */
    public ModuleResponse moduleResp;

    /**
     * 请求参数.
     */
    public ModuleRequestArgs moduleRequestArgs;

    /**
     * 重试参数.
     */
    public Map<String, List<String>> retryParams = new HashMap<>();

    /**
     * 重试信息
     */
    private Map<String, List<String>> retryDebugInfo = new HashMap<>();

    public ModuleCgiRequest(com.tencent.qqmusicplayerprocess.network.NetworkRequest2 request) {
        super(request);
    }

    @Override
    protected byte[] encodeContent(com.tencent.qqmusicplayerprocess.network.NetworkRequest2 request) {

        // Without moduleArgs the parent encoding is used and moduleRequestArgs stays null, which
        // makes retry, parseNetworkResponse and recordRetry fall back as well.
        if (request.moduleArgs != null) {
            moduleRequestArgs = request.moduleArgs;
            appendCgiKey();
            return encodeArgs(moduleRequestArgs);
        }
        return super.encodeContent(request);
    }

    private void appendCgiKey() {
        // Skipped under WNS. For example, items with methods "a" and "b" give cgiKey=a_b, in the
        // iteration order of getItems().
        if (isCgiKeyEnabled() && moduleRequestArgs != null) {
            // default.module.method_default.module.method_default.module.method_...
            if (usesWns()) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (ModuleRequestItem item : moduleRequestArgs.getItems().values()) {
                builder.append(item.method);
                builder.append("_");
            }
            // 干掉最后一个 _
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            url = UrlUtils.appendParam(url, "cgiKey", builder.toString());
        }
    }

    /**
     * The encoder receives the items together with the common parameters merged over
     * requestSpec.headers.
     */
    private byte[] encodeArgs(ModuleRequestArgs moduleReq) {
        // 2.1修正公参
        Map<String, String> mergedParams = CommonParamPacker.getInstance().
                mergeParams(requestSpec.headers);
        // 2.1编码请求参数
        byte[] body = moduleReq.getConverter().encoder.pack(moduleReq, mergedParams);

        return body;
    }

    public static boolean isCgiKeyEnabled() {
        return Cyclone.current.showCgiKey();
    }

    @Override
    protected void reportResponse(CommonResponse response) {
        Cyclone.controller.report.reportModuleCgi(this, response);
    }

    @Override
    public void retry() {
        if (moduleRequestArgs == null) { super.retry(); return; }
        // 签名重试的参数
        ModuleRequestArgs retryRequestArgs = buildRetryArgs();
        byte[] content = encodeArgs(retryRequestArgs);
        // The signature is generated over the new content before it is installed as the body, so
        // both match the reduced item set.
        SignRequestHelper.generate(this, content);
        setBody(content);
        appendCgiKey();
        super.retry();
    }

    private ModuleRequestArgs buildRetryArgs() {
        ModuleRequestArgs newArgs = ModuleRequestArgs.create();
        // mModuleRequestArgs为空
        if (moduleRequestArgs == null) {
            logD("ModuleRequest#ModuleCgiRequest",
                    "[getRetryRequestArgs] moduleRequestArgs is null");
            // An empty args object is returned when there were no module args at all.
            return newArgs;
        }
        // mModuleResp为空
        if (moduleResp == null) {
            logD("ModuleRequest#ModuleCgiRequest", "[getRetryRequestArgs] mModuleResp is null");
            // With no parsed response yet, every original item is resent.
            return moduleRequestArgs;
        }

        // map只有成功的请求
        Map<String, ModuleResponse.ModuleItem> respItems = moduleResp.getItems();
        Set<Map.Entry<String, ModuleRequestItem>> entrySet =
                moduleRequestArgs.getItems().entrySet();
        // 保留失败的请求
        for (Map.Entry<String, ModuleRequestItem> entry : entrySet) {
            String key = entry.getKey();
            // 用这个key可以从请求的response中查询到, 表示成功了, 无需重新请求
            if (respItems.containsKey(key)) {
                continue;
            }
            // Only keys absent from the merged response are kept; for example, items k1 and k2
            // with only k1 answered give retry args holding k2 alone.
            newArgs.addItem(entry.getValue());
            logD("ModuleRequest#ModuleCgiRequest",
                    "[getRetryRequestArgs] add key:" + key + " empty ModuleItemResp");
        }
        return newArgs;
    }

    @Override
    public CommonResponse parseNetworkResponse(NetworkResponse poll) {
        // The parent parses first so its data can be decoded into module items. In module mode the
        // raw data is then cleared to an empty array and the merged moduleResp is attached
        // instead.
        CommonResponse response = super.parseNetworkResponse(poll);
        mergeModuleResp(response);
        if (moduleRequestArgs == null) { return response; }
        response.setData(new byte[0]);
        response.moduleResp = moduleResp;
        return response;
    }

    private void mergeModuleResp(CommonResponse response) {
        if (null == moduleRequestArgs) { return; }

        // 解析本次请求
        ModuleResponse curResp = ModuleRespParser.parse(response.getData(),
                moduleRequestArgs.getConverter());
        // An unparsable body leaves the accumulated moduleResp untouched.
        if (null == curResp) { return; }

        // ModuleResp不存在就新建一个
        if (null == moduleResp) {
            moduleResp = curResp;
        } else {
            Map<String, ModuleResponse.ModuleItem> items = moduleResp.getItems();
            Map<String, ModuleResponse.ModuleItem> curItems = curResp.getItems();
            items.putAll(curItems);
        }
    }

    @Override
    protected void attachDetails(CommonResponse response) {
        // Per-key retry debug strings are exposed through the response headers.
        response.setResponseHeaders(retryDebugInfo);
    }

    @Override
    protected void recordRetry(CommonResponse response) {
        if (moduleRequestArgs == null) {
            logW("ModuleRequest#ModuleCgiRequest",
                    "[addRetryInfo] mModuleReq is null");
            return;
        }

        Set<Map.Entry<String, ModuleRequestItem>> entrySet =
                moduleRequestArgs.getItems().entrySet();
        for (Map.Entry<String, ModuleRequestItem> entry : entrySet) {
            String key = entry.getKey();
            ModuleResponse.ModuleItem moduleItemResp = moduleResp == null ? null :
                    moduleResp.getItems().get(key);
            // Only items without a merged result are recorded, so the item passed to
            // generateModuleRetryInfo below is always null.
            if (moduleItemResp != null) { continue; }

            List<String> paramsList = retryParams.get(key);
            if (paramsList == null) {
                paramsList = new ArrayList<>();
                retryParams.put(key, paramsList);
            }
            paramsList.add(Cyclone.controller.report
                        .generateModuleRetryInfo(this, entry.getValue(), moduleItemResp, response));
            // Debug info is collected only when the spec allows retries, while retryParams records
            // every missing key.
            if (requestSpec.allowRetry) {
                List<String> repInfos = retryDebugInfo.get(key);
                if (repInfos == null) {
                    repInfos = new ArrayList<>();
                    retryDebugInfo.put(key, repInfos);
                }
                repInfos.add(formatLogInfo(this, response));
            }
        }
    }
}
