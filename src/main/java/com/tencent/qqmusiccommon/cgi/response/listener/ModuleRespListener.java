/*
 * Converts a common network response into module-response callbacks. Raw bytes are ignored, and
 * subclasses cannot override that. A missing module response is reported as error 1200001. A
 * nonzero overall code is reported with that code. Otherwise each module's code is offered to
 * interceptModuleCode, and onSuccess runs only if none is intercepted.
 */
package com.tencent.qqmusiccommon.cgi.response.listener;

import com.tencent.qqmusic.business.musicdownload.protocol.OnResponseListener;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;

import java.util.Map;

public abstract class ModuleRespListener extends OnResponseListener {
    @Override
    protected final void onRawResponse(byte[] data) {
    }

    @Override
    protected void onResponse(CommonResponse commonResponse) {
        ModuleResponse cgiResponse = commonResponse.moduleResp;
        if (cgiResponse == null) {
            dispatchError(commonResponse, 1200001);
            return;
        }
        // The extra bundle is attached before any code check, so the module response carries it
        // whichever path follows.
        cgiResponse.extra = commonResponse.getExtra();
        if (cgiResponse.code != 0) {
            dispatchError(commonResponse, cgiResponse.code);
            return;
        }
        // Stop as soon as one module's code is intercepted
        for (Map.Entry<String, ModuleResponse.ModuleItem> e : cgiResponse.getModules().entrySet()) {
            int code = e.getValue().code;
            if (interceptModuleCode(code)) {
                return;
            }
        }
        onSuccess(cgiResponse);
    }

    protected abstract void onSuccess(ModuleResponse response);
}
