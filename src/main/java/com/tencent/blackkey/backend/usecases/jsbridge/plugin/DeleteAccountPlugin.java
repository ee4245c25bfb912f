/*
 * Plugin exposing one bridge action, "deleteAccount", whose factory builds a fresh
 * DeleteAccountAction for each call, so no state carries over between invocations.
 */
package com.tencent.blackkey.backend.usecases.jsbridge.plugin;

import com.tencent.blackkey.backend.usecases.jsbridge.plugin.deleteaccount.DeleteAccountAction;

import java.util.HashMap;

public final class DeleteAccountPlugin extends BkBaseWebViewPlugin {
    private final HashMap<String, kotlin.jvm.functions.Function0<IAction>> actions;

    {
        // The map is filled in an instance initializer, so it exists before getActions can be
        // called.
        HashMap hashMap = new HashMap();
        hashMap.put("deleteAccount", new kotlin.jvm.functions.Function0<DeleteAccountAction>() {
            @Override
            public DeleteAccountAction invoke() {
                return new DeleteAccountAction();
            }
        });
        actions = hashMap;
    }

    @Override
    public HashMap<String, kotlin.jvm.functions.Function0<IAction>> getActions() {
        return actions;
    }
}
