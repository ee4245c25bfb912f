/*
 * Acts on Meizu devices only. If a push id already exists, it goes to PushSender with channel code
 * 16. If not, the app registers using the configured app id and key, and the id arrives later
 * through MeizuPushReceiver.onRegisterStatus.
 */
package com.tencent.component.thirdpartypush.meizu;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.component.thirdpartypush.PushSender;
import com.tencent.component.thirdpartypush.util.ConfigStore;

public class MeizuPushManager {
    public static void init(Context context) {
        if (MzSystemUtils.isBrandMeizu(context)) {
            String pushId = PushManager.getPushId(context);
            if (TextUtils.isEmpty(pushId)) {
                String appId = ConfigStore.getString(context, "MEIZU_APP_ID", "");
                String appKey = ConfigStore.getString(context, "MEIZU_APP_KEY", "");
                PushManager.register(context, appId, appKey);
            } else {
                PushSender.sendToken(pushId, 16);
            }
        }
    }
}
