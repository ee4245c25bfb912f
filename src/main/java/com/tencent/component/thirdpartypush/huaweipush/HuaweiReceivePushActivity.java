/*
 * Handles an intent whose data URI carries a push payload. The URI query is copied into the
 * intent's extras, and the "wns_payload" value is forwarded to PushSender with channel code 2. The
 * activity then finishes inside onCreate, so it never shows a screen.
 */
package com.tencent.component.thirdpartypush.huaweipush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.component.thirdpartypush.PushSender;
import com.tencent.blackkey.log.AppLogger;

public class HuaweiReceivePushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlePush(this, getIntent());
        finish();
    }

    private void handlePush(Context context, Intent intent) {
        try {
            // Null means the intent had no data URI, had no query, or failed while the query was
            // being split.
            Intent payloadIntent = getPayloadIntent(intent);
            if (payloadIntent == null) {
                AppLogger.e("HuaweiReceivePushActivity", "maybeHandlePush: payloadIntent cannot be null");
                return;
            }
            String payload = payloadIntent.getStringExtra("wns_payload");
            AppLogger.i("HuaweiReceivePushActivity", "maybeHandlePush: huawei notification push, payload=" + payload);
            PushSender.sendNotification(payload, 2, true);

        } catch (Throwable e) {
            AppLogger.e("HuaweiReceivePushActivity", "maybeHandlePush: ", e);
        }
    }

    private Intent getPayloadIntent(Intent intent) {
        try {
            Uri uri = intent.getData();
            String query = uri.getQuery();
            if (query != null) {
                // key1=value1&key2=value2......
                String[] datas = query.split("&");
                for (String data : datas) {
                    String[] values = data.split("=");
                    // Only pieces with exactly one '=' are kept. For "wns_payload=abc&x", the
                    // extra wns_payload=abc is set and "x" is dropped; "a=b=c" is dropped as well.
                    if (values.length == 2) {
                        intent.putExtra(values[0], values[1]);
                    }
                }
                // The same intent is returned, now carrying the parsed extras.
                return intent;
            }
        } catch (Exception e) {
            AppLogger.e("HuaweiReceivePushActivity", "解析URL 出错，url 有问题，请仔细查看url");
        }
        return null;
    }
}
