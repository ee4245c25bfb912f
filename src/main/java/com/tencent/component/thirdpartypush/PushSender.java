/*
 * Turns vendor push callbacks into Intents sent to the app's own package under PushGlobal's push
 * action. Each Intent carries an event code, the vendor type and the payload. Notifications use
 * event 2 and add a display flag, and tokens use event 1. Delivery goes through dispatch, which
 * needs PushGlobal to be initialized first.
 */
package com.tencent.component.thirdpartypush;

import android.content.Intent;

import com.tencent.blackkey.log.AppLogger;

public class PushSender {
    public static void sendNotification(String data, int pushType, boolean display) {
        Intent intent = new Intent(PushGlobal.getPushAction());
        // Limits delivery to components of this same package.
        intent.setPackage(PushGlobal.getContext().getPackageName());
        intent.putExtra("push.event", 2);
        intent.putExtra("push.type", pushType);
        intent.putExtra("push.data", data);
        intent.putExtra("push.display", display);
        dispatch(intent);
        AppLogger.i("PushNotify", "send push: " + System.currentTimeMillis());
    }

    public static void sendToken(String token, int pushType) {
        Intent intent = new Intent(PushGlobal.getPushAction());
        intent.setPackage(PushGlobal.getContext().getPackageName());
        intent.putExtra("push.event", 1);
        intent.putExtra("push.type", pushType);
        intent.putExtra("push.data", token);
        dispatch(intent);
        AppLogger.i("PushNotify", "send token: " + System.currentTimeMillis());
    }

    public static void onPushReceived(String data, int pushType, boolean display) {
        sendNotification(data, pushType, display);
    }

    public static void onTokenReceived(String token, int pushType) {
        sendToken(token, pushType);
    }

    private static void dispatch(Intent intent) {
        // In debug mode the intent goes out as a broadcast instead of a service start, so a
        // receiver, not a service, must handle it.
        if (PushGlobal.isDebug()) {
            PushGlobal.getContext().sendBroadcast(intent);
        } else {
            try {
                PushGlobal.getContext().startService(intent);
            } catch (IllegalStateException ise) {
                AppLogger.w("PushNotify", "cannot startService for intent " + intent, ise);
            }
        }
    }
}
