/*
 * Builds module requests and sends CgiRequests through RequestDispatcher. dispatch runs the
 * request's checkers in order and reports the first failure to the listener without sending. When
 * the request passes, each item's typed listener is registered on a ModuleRegisterListener and any
 * interceptors are handed to an OnResponseListener before the request goes out. The helpers at the
 * end wrap a plain URL or a CgiUrl in a CgiRequest.
 */
package com.tencent.qqmusiccommon.cgi.request;

import com.tencent.qqmusic.business.musicdownload.protocol.OnResponseListener;
import com.tencent.qqmusic.module.common.collections.ItemLookup;
import com.tencent.qqmusiccommon.appconfig.CgiUrl;
import com.tencent.qqmusiccommon.cgi.response.listener.ModuleRegisterListener;
import com.tencent.qqmusiccommon.cgi.response.listener.TypedRespListener;
import com.tencent.qqmusicplayerprocess.network.CgiRequest;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.OnResultListener;
import com.tencent.qqmusicplayerprocess.network.RequestDispatcher;
import com.tencent.qqmusicplayerprocess.network.base.RequestChecker;
import com.app.cyclone.CycloneLog;

import java.util.Map;

@SuppressWarnings("unused")
public final class RequestFactory {

    public static ModuleRequest newRequestWithParams(String module, String method, JsonRequest param) {
        return ModuleRequest.create()
                .addItem(ModuleRequestItem.forMethod(method).setModule(module).setParam(param));
    }

    public static ModuleRequest newRequest(String module, String method) {
        return ModuleRequest.create()
                .addItem(ModuleRequestItem.forMethod(method).setModule(module));
    }

    public static int executeWithListener(CgiRequest request, TypedRespListener listener) {
        // Only the item that ItemLookup.valueAt returns for index 0 gets the listener, so this
        // suits single-item requests such as those from newRequest.
        ModuleRequestItem item = ItemLookup.valueAt(request.moduleContent.getItems(), 0);
        if (item != null) {
            item.setListener(listener);
        }
        return execute(request);
    }

    public static int execute(CgiRequest request) {
        return dispatch(request, new ModuleRegisterListener());
    }

    public static int dispatch(CgiRequest request, OnResultListener listener) {
        // action for preprocess
        int handled = checkRequest(request);

        // A failing check is reported through the listener, and 0 is returned instead of the
        // dispatcher's value.
        if (handled != 0) {
            notifyError(request, listener, handled);
            return 0;
        }

        bindModuleListeners(request, listener);

        bindResponseListener(request, listener);

        return RequestDispatcher.sendRequest(request, listener);
    }

    private static int checkRequest(CgiRequest request) {
        // Checkers run in list order and stop at the first one that fails, so its error code is
        // the one reported.
        for (RequestChecker checker : request.checkers) {
            if (!checker.check()) {
                return checker.errorCode();
            }
        }
        return 0;
    }

    private static void bindModuleListeners(CgiRequest request, OnResultListener listener) {
        // Other listener types get no per-item registration; items' typed listeners are then left
        // unbound.
        if (!(listener instanceof ModuleRegisterListener)) {
            return;
        }

        ModuleRegisterListener resultListener = (ModuleRegisterListener) listener;
        for (Map.Entry<String, ModuleRequestItem> pair : request.moduleContent.getItems().entrySet()) {
            ModuleRequestItem param = pair.getValue();
            TypedRespListener item = param.listener;
            if (item == null) {
                continue;
            }
            // The map key becomes the listener's request key, which ties each item's response back
            // to its listener.
            item.setRequestKey(pair.getKey());
            resultListener.addListener(item);
        }
    }

    private static void bindResponseListener(CgiRequest request, OnResultListener listener) {
        // Both conditions must hold; otherwise the listener's interceptors are left untouched.
        if (request.interceptors == null || !(listener instanceof OnResponseListener)) {
            return;
        }

        ((OnResponseListener) listener).interceptors = request.interceptors;
    }

    @SuppressWarnings("Duplicates")
    private static void notifyError(CgiRequest request, OnResultListener listener, int errorCode) {
        if (listener != null) {
            // An exception thrown by the listener is logged here, so dispatch still returns
            // normally.
            try {
                listener.onResult(
                        new CommonResponse(request.requestId, -1, errorCode, "handleErrorCode", request.extras));
            } catch (Exception e) {
                CycloneLog.logger.e("MusicRequest", "[handleErrorCode] ", e);
            }
        }
    }

    public static CgiRequest createRequest(CgiUrl url) {
        return new CgiRequest(300, url);
    }

    public static CgiRequest newNormalRequest(String rawUrl) {
        CycloneLog.logger.i("MusicRequest", "[normal] url:" + rawUrl);
        return createRequest(new CgiUrl("", rawUrl, false));
    }

}
