/*
 * Meizu SDK callback receiver that acts on two events. A registration status with a non-empty push
 * id is sent to PushSender with channel code 16, which completes the registration that
 * MeizuPushManager.init starts. For a clicked notification, its self-defined content is sent as a
 * notification with the same code. All other callbacks are empty overrides.
 */
package com.tencent.component.thirdpartypush.meizu;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.tencent.component.thirdpartypush.PushSender;
import com.tencent.blackkey.log.AppLogger;

public class MeizuPushReceiver extends MzPushMessageReceiver {
    /**
     * Left empty because the push id is taken from onRegisterStatus instead.
     */
    @Override
    public void onRegister(Context context, String id) {
    }

    @Override
    public void onUnRegister(Context context, boolean b) {
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        if (registerStatus == null) {
            AppLogger.w("MzPushMessageReceiver", "onRegisterStatus, but status is null");
            return;
        }

        // A null or empty push id is logged and dropped, so this receiver never passes an empty
        // Meizu token to PushSender.
        if (TextUtils.isEmpty(registerStatus.getPushId())) {
            AppLogger.w("MzPushMessageReceiver", "onRegisterStatus, but push id is empty");
            return;
        }

        PushSender.sendToken(registerStatus.getPushId(), 16);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage message) {
        super.onNotificationClicked(context, message);
        if (message == null) {
            AppLogger.w("MzPushMessageReceiver", "onNotificationClicked, but message is null");
            return;
        }
        AppLogger.i("MzPushMessageReceiver", "onNotificationClicked >>> " +
                "type=" + message.getPushType() +
                ", id=" + message.getNotifyId() +
                ", content=" + message.getContent() +
                ", title=" + message.getTitle());

        // Only the self-defined content string is forwarded; the type, id, content and title are
        // used just for the log above.
        PushSender.sendNotification(message.getSelfDefineContentString(), 16, true);
    }
}
