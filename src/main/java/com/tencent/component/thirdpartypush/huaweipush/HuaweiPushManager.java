/*
 * Fetches the HMS push token on a new thread and hands it to PushSender with channel code 2, and
 * deletes the token on another thread. Both methods return at once, so their results or failures
 * show up later, in PushSender or in the error log. Neither method takes a context, so PushGlobal
 * must already hold one.
 */
package com.tencent.component.thirdpartypush.huaweipush;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.tencent.component.thirdpartypush.PushGlobal;
import com.tencent.component.thirdpartypush.PushSender;
import com.tencent.component.thirdpartypush.util.ConfigStore;
import com.tencent.blackkey.log.AppLogger;

public class HuaweiPushManager {

    public static void init() {
        final Context context = PushGlobal.getContext();
        final HmsInstanceId hmsInstanceId = HmsInstanceId.getInstance(context);
        // getToken blocks until the HMS service replies, so it runs on its own thread. The "init
        // end" line below is therefore usually logged before the token arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = hmsInstanceId.getToken(appId, "HCM");
                    AppLogger.i("HWPush", "getToken: " + token);
                    if (!TextUtils.isEmpty(token)) {
                        PushSender.sendToken(token, 2);
                    }
                } catch (Exception e) {
                    AppLogger.e("HWPush", "init error", e);
                }
            }
        }).start();
        AppLogger.i("HWPush", "init end");
    }

    public static void deleteToken2() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Context context = PushGlobal.getContext();
                    // Here the app id comes from ConfigStore and defaults to an empty string; init
                    // instead reads it from the AGConnect config.
                    final String appId = ConfigStore.getString(context, "HUAWEI_APP_ID", "");
                    HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
                } catch (Exception e) {
                    AppLogger.e("HWPush", "deleteToken failed.", e);
                }
            }
        }.start();
    }
}
