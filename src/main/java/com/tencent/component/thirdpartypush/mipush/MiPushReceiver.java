/*
 * Xiaomi push receiver with two jobs. When a "register" command succeeds, its first argument goes
 * to PushSender as the token with channel code 1. For a clicked notification, its content is sent
 * as a notification with the same code.
 */
package com.tencent.component.thirdpartypush.mipush;

import android.content.Context;

import com.tencent.component.thirdpartypush.PushSender;
import com.tencent.blackkey.log.AppLogger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {
    public static final String TAG = "MiPush:Receiver";

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        AppLogger.d(TAG, String.format("[onReceiveRegisterResult][command: %s][reason: %s][args: %s]", command, message.getReason(), arguments));

        if ("register".equals(command)) {
            // A result code of 0 marks success; any other code is only logged by the debug line
            // above.
            if (message.getResultCode() == 0L) {
                String mipushId = null;
                // With no arguments the id stays null, and null is still passed to sendToken.
                if (arguments != null && arguments.size() > 0) {
                    mipushId = arguments.get(0);
                }
                AppLogger.d(TAG, String.format("[onReceiveRegisterResult][registerMiPush: %s]", mipushId));
                PushSender.sendToken(mipushId, 1);
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);

        String data = message.getContent();

        AppLogger.d(TAG, String.format("[push data]%s", data));

        // The final true argument matches the other clicked-notification handlers.
        PushSender.sendNotification(data, 1, true);
    }
}
