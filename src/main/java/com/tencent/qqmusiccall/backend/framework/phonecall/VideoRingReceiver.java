/*
 * Handles phone-state broadcasts by driving the VideoRingManager looked up from the app context.
 * On ringing it asks the manager to show the incoming-call UI. On idle it dismisses that UI at
 * once, and on off-hook it dismisses it after a delay on the UI thread. Each branch first checks
 * that the manager is not disabled, and other actions or states are ignored.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.utils.ThreadSchedulingKt;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.blackkey.frontend.widget.BKToast;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VideoRingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intrinsics.areEqual(intent.getAction(), TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            AppLogger.INSTANCE.i("VideoRingReceiver", "onReceive TelephonyManager.ACTION_PHONE_STATE_CHANGED. extra: " + phoneState);
            // Idle means no call is active, so the ring UI is removed right away.
            if (Intrinsics.areEqual(phoneState, TelephonyManager.EXTRA_STATE_IDLE)) {
                VideoRingManager manager = AppContext.Companion.getContext().getManager2(VideoRingManager.class);
                if (!manager.isDisabled()) {
                    manager.dismissCallUi();
                }
            } else if (Intrinsics.areEqual(phoneState, TelephonyManager.EXTRA_STATE_RINGING)) {
                // May be null. When READ_CALL_LOG is not granted, the UI is still shown with a
                // null number, because a number may never be supplied in that case.
                String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                // skip when no number is given although the call log may be read
                if (number != null || context.checkCallingOrSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                    AppLogger.INSTANCE.i("VideoRingReceiver", "start to show incoming call ui");
                    VideoRingManager manager = AppContext.Companion.getContext().getManager2(VideoRingManager.class);
                    if (!manager.isDisabled()) {
                        try {
                            manager.showIncomingCall(context, number, null);
                        } catch (WindowManager.BadTokenException e) {
                            String appName = ThemeAttrsKt.resolveString(R.string.app_name, context);
                            BKToast.show("无法显示来电铃声，请开启" + appName + "的悬浮窗权限", false);
                        }
                    }
                    // Logged in every ringing case that passes the number check, whether the UI
                    // was shown, the manager was disabled or the toast appeared.
                    AppLogger.INSTANCE.i("VideoRingReceiver", "done");

                }
            } else if (Intrinsics.areEqual(phoneState, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                VideoRingManager manager = AppContext.Companion.getContext().getManager2(VideoRingManager.class);
                if (!manager.isDisabled()) {
                    // dismiss the call ui after 500 ms
                    ThreadSchedulingKt.runOnUi(null, 500, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            dismissCall();
                            return Unit.INSTANCE;
                        }

                        // Uses the manager captured when the broadcast arrived; it is not looked
                        // up again when the delayed task runs.
                        private void dismissCall() {
                            manager.dismissCallUi();
                        }
                    });
                }
            }
        }
    }

    public VideoRingReceiver() {
        super();
    }

    public static final class ReceiverCompanion {

        ReceiverCompanion() {
            super();
        }
    }

    public static final ReceiverCompanion receiverCompanion = new ReceiverCompanion();
}
