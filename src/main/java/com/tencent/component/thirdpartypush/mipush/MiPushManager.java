/*
 * Registers with the Xiaomi push SDK using an app id and key from ConfigStore, and routes the
 * SDK's own log output through AppLogger; uninit unregisters. Registration results arrive later in
 * MiPushReceiver, which forwards the token.
 */
package com.tencent.component.thirdpartypush.mipush;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.component.thirdpartypush.PushGlobal;
import com.tencent.component.thirdpartypush.ThirdPartyPush;
import com.tencent.component.thirdpartypush.util.ConfigStore;
import com.tencent.blackkey.log.AppLogger;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushManager {

    public static void init() {
        Context context = PushGlobal.getContext();
        String miuiAppId = ConfigStore.getString(context, "MIUI_APP_ID", "");
        String miuiAppKey = ConfigStore.getString(context, "MIUI_APP_KEY", "");

        // Both values must be non-empty. This check also ensures each substring(1) call below has
        // at least one character to drop.
        if (TextUtils.isEmpty(miuiAppId) || TextUtils.isEmpty(miuiAppKey)) {
            AppLogger.w("MiPush", String.format("can not get app id or app key [%s, %s]", miuiAppId, miuiAppKey));
            return;
        }

        if (ThirdPartyPush.DEBUG) {
            AppLogger.d("MiPush", String.format("init miui push [%s, %s]", miuiAppId, miuiAppKey));
        }

        // 设置自定义的日志类
        com.xiaomi.mipush.sdk.Logger.setLogger(PushGlobal.getContext(), new MiLogger());

        // The first character of each stored value is dropped before registering, so a stored
        // "x12345" registers as "12345".
        MiPushClient.registerPush(context, miuiAppId.substring(1), miuiAppKey.substring(1));

        AppLogger.i("MiPush", "init end");
    }

    public static void uninit() {
        Context context = PushGlobal.getContext();
        MiPushClient.unregisterPush(context);
        AppLogger.i("MiPush", "uninit end");
    }

    /**
     * Prefixes each SDK message with the tag set through setTag. Until setTag is called, the tag
     * is null and prints as "null".
     */
    static class MiLogger implements LoggerInterface {
        private static final String TAG = "MiPush:SDK";

        public void setTag(String tag) {
            this.tag = tag;
        }

        @Override
        public void log(String content) {
            log(content, null);
        }

        @Override
        public void log(String content, Throwable t) {
            AppLogger.i(TAG, String.format("%s >>> %s", tag, content), t);
        }

        private String tag;
    }
}
