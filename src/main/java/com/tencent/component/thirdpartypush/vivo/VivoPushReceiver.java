/*
 * Handles vivo SDK receiver callbacks. A clicked notification's wns_payload param goes to
 * PushSender as a push, and a new registration id goes to PushSender as the token. Both use
 * channel value 8.
 */
package com.tencent.component.thirdpartypush.vivo;

import android.content.Context;

import com.tencent.component.thirdpartypush.PushSender;
import com.tencent.blackkey.log.AppLogger;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {
    private static String TAG = "VivoPushReceiver";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        AppLogger.i(TAG, "onNotificationMessageClicked >>> title=" + msg.getTitle());
        Map<String, String> params = msg.getParams();
        // params may be null or lack wns_payload. In that case the click is only logged.
        if (params != null && params.containsKey("wns_payload")) {
            PushSender.onPushReceived(params.get("wns_payload"), 8, true);
        }
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        AppLogger.i(TAG, "onReceiveRegId >>> token=" + regId);
        // Unlike the OPPO callback, regId is not checked for emptiness before it is forwarded.
        PushSender.onTokenReceived(regId, 8);
    }
}
