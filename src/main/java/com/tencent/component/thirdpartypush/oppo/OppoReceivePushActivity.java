/*
 * A short-lived Activity that looks at the Intent that started it. If the action equals the
 * package-specific OPPO push action, it passes the wns_payload extra to PushSender with channel
 * value 4 and true, then finishes.
 */
package com.tencent.component.thirdpartypush.oppo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.component.thirdpartypush.PushSender;
import com.tencent.blackkey.log.AppLogger;

/**
 * 用於接收oppo推送後启动app时的回调
 */

public class OppoReceivePushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handlePushIntent(this, getIntent());

        // finish runs whether or not the action matched, so the activity closes at once either
        // way.
        finish();
    }

    private void handlePushIntent(Context context, Intent intent) {
        String action = intent.getAction();
        // For example, package com.example.app expects com.example.app.action.PUSH.OPPO. A null
        // action fails equals and is ignored.
        String expectAction = String.format("%s.action.PUSH.OPPO", context.getPackageName());
        if (expectAction.equals(action)) {
            // If the extra is absent, a null payload is passed on as is.
            String pushData = intent.getStringExtra("wns_payload");
            AppLogger.i("OppoReceivePushActivity", "onReceivedPush: oppo notification push, payload=" + pushData);
            PushSender.onPushReceived(pushData, 4, true);
        }
    }
}
