/*
 * Fans one successful module response out to every registered typed listener, in the order they
 * were added; each listener then picks out its own module by request key. An error is forwarded
 * with the same code to every listener.
 */
package com.tencent.qqmusiccommon.cgi.response.listener;

import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;

import java.util.ArrayList;

public final class ModuleRegisterListener extends ModuleRespListener {

    private final ArrayList<TypedRespListener<Object>> listeners = new ArrayList<>();

    @Override
    protected void onSuccess(ModuleResponse resp) {
        for (TypedRespListener<Object> listener : listeners) {
            listener.handleResponse(resp);
        }
    }

    @Override
    protected void onError(int errorCode) {
        for (TypedRespListener<Object> listener : listeners) {
            listener.onError(errorCode);
        }
    }

    public final void addListener(TypedRespListener<Object> typedRespListener) {
        listeners.add(typedRespListener);
    }
}
