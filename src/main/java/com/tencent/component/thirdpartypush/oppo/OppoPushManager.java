/*
 * Registers and unregisters this app for OPPO push through a_2, using the Context from PushGlobal.
 * init stops early if a_2.aB(context) is false or if ConfigStore lacks the app id or key.
 * Otherwise it registers with a new OppoPushCallback, which later forwards the token. uninit
 * repeats the same a_2.aB check and then unregisters, swallowing one exception type.
 */
package com.tencent.component.thirdpartypush.oppo;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.mcssdk.a_2;
import com.tencent.component.thirdpartypush.PushGlobal;
import com.tencent.component.thirdpartypush.ThirdPartyPush;
import com.tencent.component.thirdpartypush.util.ConfigStore;
import com.tencent.blackkey.log.AppLogger;

public class OppoPushManager {
    /**
     * Set to true only when the registration call in init returns without throwing. It is
     * volatile, so other threads see the write.
     */
    private static volatile boolean isRegistered = false;

    /**
     * 使用配置中的 app id 和 app key 注册 oppo 推送
     */
    public static void init() {
        final Context context = PushGlobal.getContext();

        if (!a_2.aB(context)) {
            AppLogger.d("OppoPushManager", String.format("device not support oppo push"));
            return;
        }

        final String REG_APP_ID = ConfigStore.getString(context, "OPPO_APP_ID", "");
        final String REG_APP_KEY = ConfigStore.getString(context, "OPPO_APP_KEY", "");
        // ConfigStore falls back to "" when a value is absent, so a missing id or key counts as
        // empty and ends init before any registration call.
        if (TextUtils.isEmpty(REG_APP_ID) || TextUtils.isEmpty(REG_APP_KEY)) {
            AppLogger.w("OppoPushManager", String.format("can not get app id or app key [%s, %s]", REG_APP_ID, REG_APP_KEY));
            return;
        }

        if (ThirdPartyPush.DEBUG) {
            AppLogger.d("OppoPushManager", String.format("init oppo push [%s, %s]", REG_APP_ID, REG_APP_KEY));
        }

        try {
            // A SecurityException here leaves isRegistered false, and init still logs its end. Any
            // other exception propagates to the caller.
            a_2.JR().a(context, REG_APP_ID, "" + REG_APP_KEY, new OppoPushCallback());
            isRegistered = true;
        } catch (SecurityException ignore) {
            //因为部分OPPO系统版本有bug会抛异常
            AppLogger.w("OppoPushManager", "broken oppo system version, ignore", ignore);
        }

        AppLogger.i("OppoPushManager", "init end");
    }

    /**
     * 注销 oppo 推送
     */
    public static void uninit() {
        final Context context = PushGlobal.getContext();

        if (!a_2.aB(context)) {
            return;
        }

        try {
            // This call does not check isRegistered first. An IllegalArgumentException is logged
            // at info level and swallowed, so uninit always reaches its end log.
            a_2.JR().JV();
        } catch (IllegalArgumentException ignore) {
            AppLogger.i("OppoPushManager", "can not unregister, maybe haven't get registerId", ignore);
        }
        AppLogger.i("OppoPushManager", "uninit end");
    }
}
