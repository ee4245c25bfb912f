package com.tencent.tme.platform.push.impl;

import android.content.Context;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.component.thirdpartypush.PushGlobal;
import com.tencent.component.thirdpartypush.ThirdPartyPush;

/** The phone maker's push channel: starts the vendor SDK of this device and keeps the token it hands back. */
public final class OemPushService implements IManager {
    private Context context;
    private int type;
    private String token;

    @Override
    public void onCreate(IModularContext context) {
        this.context = context.getRootContext();
    }

    @Override
    public void onDestroy(IModularContext context) {
        stop();
    }

    public final void start() {
        PushGlobal.init(context, null);
        type = ThirdPartyPush.init();
        AppLogger.i("OemPushService", "[start] type: " + type);
    }

    public final void stop() {
        if (type != 0) {
            ThirdPartyPush.uninit();
            type = 0;
        }
    }

    public final void updateToken(String token, int type) {
        AppLogger.i("OemPushService", "[updateToken] type: " + type);
        this.token = token;
        this.type = type;
    }
}
