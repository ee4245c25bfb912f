/*
 * Receives HMS callbacks: a new non-empty token goes to PushSender with channel code 2, the same
 * code HuaweiPushManager uses for tokens it fetches itself. Incoming messages are only logged and
 * then handled by the base class.
 */
package com.tencent.component.thirdpartypush.huaweipush;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.tencent.component.thirdpartypush.PushSender;
import com.tencent.blackkey.log.AppLogger;

public class HmsMessageServiceImpl extends  HmsMessageService {
    @Override
    public void  onNewToken(String token ) {
        AppLogger.i("HmsMessageServiceImpl", "onNewToken: ");
        super.onNewToken(token);
        if (!TextUtils.isEmpty(token)){
            PushSender.sendToken(token, 2);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        AppLogger.i("HmsMessageServiceImpl", "onMessageReceived: ");
        super.onMessageReceived(message);
    }
}
