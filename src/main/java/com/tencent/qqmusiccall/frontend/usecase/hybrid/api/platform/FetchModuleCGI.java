/*
 * Bridges a Hippy call into one batched module request. The constructor keeps the caller's
 * argument map and promise. execute moves the work onto the RxJava computation scheduler, where
 * buildRequest turns the map's "data" entries into named request items and RequestSender sends
 * them. The listener then builds one result map keyed by the same names and resolves the promise:
 * on success with each module's code and data, on error with the error code under each name. If
 * "data" is absent or parsing throws, the promise is resolved with -1 and an empty map.
 */
package com.tencent.qqmusiccall.frontend.usecase.hybrid.api.platform;

import android.text.TextUtils;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.qqmusic.gfe.hippy.extension.api.PromiseResultKt;
import com.tencent.qqmusic.gfe.hippy.extension.utils.HippyConverter;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestArgs;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestItem;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusiccommon.cgi.response.listener.ModuleRespListener;
import com.tencent.qqmusicplayerprocess.network.OnResultListener;
import com.tencent.qqmusicplayerprocess.network.RequestSender;

public final class FetchModuleCGI {
    public static final Companion Companion = new Companion();
    private static final String TAG = "HYBRID-API-FetchModuleCGI";
    /**
     * Argument map from the Hippy caller; it is read only by buildRequest, on the worker thread.
     */
    private final HippyMap params;
    private final Promise promise;

    /**
     * Empty holder with a private constructor, so the static Companion field is its only instance.
     */
    public static final class Companion {

        private Companion() {
        }
    }

    public FetchModuleCGI(HippyMap hippyMap, Promise promise) {
        this.params = hippyMap;
        this.promise = promise;
    }

    /**
     * Returns at once; the outcome reaches the caller only through promise, after the scheduled
     * task runs.
     */
    public final void execute() {
        AppLogger.Companion.i(TAG, "[fetchModuleCGI], args: " + this.params);
        io.reactivex.schedulers.Schedulers.computation().scheduleDirect(new Runnable() {
            @Override
            public final void run() {
                FetchModuleCGI fetchModuleCGI = FetchModuleCGI.this;
                // Null when params has no "data" map or parsing threw; that case skips the network
                // call entirely.
                final ModuleRequestArgs requestArgs = buildRequestOf(fetchModuleCGI, getParams$p(fetchModuleCGI));
                // Shared by both callbacks, which fill it with one entry per item key before
                // resolving the promise.
                final HippyMap result = new HippyMap();
                if (requestArgs != null) {
                    // requestArgs holds only the entries that passed buildRequest's checks, so
                    // skipped keys get no result entry; if every entry was skipped, the request is
                    // still sent with no items and the result stays empty.
                    RequestSender.send(requestArgs.buildRequest(), (OnResultListener) new ModuleRespListener() {
                        @Override
                        protected void onSuccess(ModuleResponse resp) {
                            // One entry per requested module id, empty when the response lacks it
                            for (String moduleId : requestArgs.getItems().keySet()) {
                                HippyMap map = new HippyMap();
                                if (resp.getItems().containsKey(moduleId)) {
                                    ModuleResponse.ModuleItem itemResp = resp.getItems().get(moduleId);
                                    // code is added only for a non-null item and data only when
                                    // that item's data is also non-null, so a present key mapped
                                    // to null still yields an empty map.
                                    if (itemResp != null) {
                                        map.pushInt("code", itemResp.code);
                                    }
                                    if ((itemResp != null ? itemResp.data : null) != null) {
                                        map.pushMap("data", HippyConverter.toHippyMap(itemResp.data));
                                    }
                                } else {
                                    AppLogger.Companion.e(TAG, "[fetchModuleCGI#onSuccess] didn't find matched response: " + moduleId);
                                }
                                result.pushMap(moduleId, map);
                            }
                            // Resolves with the whole map even when some modules had no response,
                            // so callers have to check each entry for its code.
                            PromiseResultKt.resolveResultOf$default(getPromise$p(FetchModuleCGI.this), 0, null, result, 3, null);
                            AppLogger.Companion.d(TAG, "[fetchModuleCGI#onSuccess] end");
                        }

                        @Override
                        protected void onError(int errorCode) {
                            // A failed request marks every requested key with the same errorCode,
                            // giving the result the same shape as on success.
                            for (String moduleId : requestArgs.getItems().keySet()) {
                                HippyMap map = new HippyMap();
                                map.pushInt("code", errorCode);
                                result.pushMap(moduleId, map);
                            }
                            // Here errorCode is also passed as the overall result code, alongside
                            // the per-key map.
                            PromiseResultKt.resolveResultOf$default(getPromise$p(FetchModuleCGI.this), errorCode, null, result, 2, null);
                            AppLogger.Companion.d(TAG, "[fetchModuleCGI#onError] end");
                        }
                    });
                } else {
                    // -1 marks a request that could not be built; result is still empty at this
                    // point.
                    PromiseResultKt.resolveResultOf$default(getPromise$p(FetchModuleCGI.this), -1, null, result, 2, null);
                }
            }
        });
    }

    /**
     * Reads params["data"] as a map from key to {module, method, param}, and each key names one
     * request item. For example, {"x":{"module":"m","method":"f"}} gives one item "x". Returns
     * null when "data" is missing or any step throws, because the catch discards the partly built
     * args.
     */
    private final ModuleRequestArgs buildRequest(HippyMap hippyMap) {
        ModuleRequestArgs moduleRequestArgs;
        AppLogger.Companion.d(TAG, "[buildRequest] start");
        try {
            HippyMap data = hippyMap.getMap("data");
            if (data != null) {
                ModuleRequestArgs args = ModuleRequestArgs.create();
                if (data.keySet() != null) {
                    for (String key : data.keySet()) {
                        // Empty keys are skipped because the key names both the request item and
                        // its result entry.
                        if (!TextUtils.isEmpty(key)) {
                            HippyMap entry = data.getMap(key);
                            if (entry != null) {
                                String module;
                                // The empty string is the default for module and method. A missing
                                // key and an empty value both cause the entry to be skipped.
                                String method = "";
                                if (entry.containsKey("module")) {
                                    module = entry.getString("module");
                                } else {
                                    module = "";
                                }
                                if (entry.containsKey("method")) {
                                    method = entry.getString("method");
                                }
                                if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(method)) {
                                    ModuleRequestItem item = ModuleRequestItem.create().setModule(module).setMethod(method);
                                    // param is optional; without it, setParam is never called on
                                    // the item.
                                    if (entry.containsKey("param")) {
                                        HippyMap paramMap = entry.getMap("param");
                                        if (paramMap != null) {
                                            item.setParam(JsonRequest.fromContent(HippyConverter.toGsonJsonObject(paramMap)));
                                        }
                                    }
                                    args.putItem(key, item);
                                }
                            }
                        }
                    }
                }
                AppLogger.Companion.d(TAG, "[buildRequest] end");
                moduleRequestArgs = args;
                return moduleRequestArgs;
            }
        } catch (Throwable th) {
            // Logged only at debug level; the caller sees the failure as the -1 result from
            // execute.
            AppLogger.Companion.d(TAG, "[buildRequest]", th);
        }
        moduleRequestArgs = null;
        return moduleRequestArgs;
    }

    /**
     * These static accessors let the anonymous Runnable and listener reach the private method and
     * fields.
     */
    public static final /* synthetic */ ModuleRequestArgs buildRequestOf(FetchModuleCGI fetchModuleCGI, HippyMap hippyMap) {
        return fetchModuleCGI.buildRequest(hippyMap);
    }

    public static final /* synthetic */ HippyMap getParams$p(FetchModuleCGI fetchModuleCGI) {
        return fetchModuleCGI.params;
    }

    public static final /* synthetic */ Promise getPromise$p(FetchModuleCGI fetchModuleCGI) {
        return fetchModuleCGI.promise;
    }
}
