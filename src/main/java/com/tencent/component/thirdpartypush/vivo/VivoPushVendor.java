/*
 * Starts and stops vivo push through the PushClient for PushGlobal's Context. init initializes the
 * client and runs a manifest check whose failure is only logged. It then turns push on and, in the
 * result callback, forwards any non-empty registration id to PushSender with channel value 8. init
 * does not consult isSupport, and turnOff only logs its result.
 */
package com.tencent.component.thirdpartypush.vivo;

import android.text.TextUtils;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.component.thirdpartypush.util.ModelHelper;
import com.tencent.component.thirdpartypush.PushGlobal;
import com.tencent.component.thirdpartypush.PushSender;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

/**
 * VIVO厂商通道的推送
 */

public class VivoPushVendor {
    /**
     * 是否支持
     */
    public static boolean isSupport() {
        return ModelHelper.isManufacturer("vivo");
    }

    /**
     * 初始化并打开Vivo推送
     */
    public static void init() {
        final PushClient client = PushClient.getInstance(PushGlobal.getContext());
        client.initialize();
        try {
            // Any exception from the manifest check is logged with its class name, and init still
            // goes on to turn push on.
            client.checkManifest();
        } catch (Exception e) {
            AppLogger.i("VivoPushVendor", "init >>> checkManifest, " + e.getClass().getSimpleName(), e);
        }
        client.turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int resultCode) {
                AppLogger.i("VivoPushVendor", "turnOnPush >>> onStateChanged: " + VivoPushErrorMessages.getResultMessage(resultCode));

                // The id is read after every state change, whatever resultCode is. When the id is
                // empty, VivoPushReceiver.onReceiveRegId supplies it, so the same token can reach
                // PushSender by both paths.
                String regId = client.getRegId();
                // 这里不考虑错信息(regId = null)，VivoPushReceiver 监听 regId
                if (!TextUtils.isEmpty(regId)) {
                    PushSender.onTokenReceived(regId, 8);
                }
            }
        });
    }

    /**
     * 关闭Vivo推送
     */
    public static void turnOff() {
        final PushClient client = PushClient.getInstance(PushGlobal.getContext());
        // The result code is only logged. No state in this class changes when push is turned off.
        client.turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int resultCode) {
                AppLogger.i("VivoPushVendor", "turnOffPush >>> onStateChanged: " + VivoPushErrorMessages.getResultMessage(resultCode));
            }
        });
    }
}
