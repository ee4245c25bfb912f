/*
 * Receives the callbacks that OppoPushManager passes in when it registers, and forwards only a
 * non-empty token to PushSender with channel value 4, the same value OppoReceivePushActivity uses.
 * Every other override has an empty body.
 */
package com.tencent.component.thirdpartypush.oppo;

import android.text.TextUtils;

import com.heytap.mcssdk.c.b_2;
import com.heytap.mcssdk.d.f_2;
import com.tencent.component.thirdpartypush.PushSender;
import com.tencent.blackkey.log.AppLogger;

import java.util.List;

public class OppoPushCallback implements b_2 {
    private final String TAG = "OppoPushCallback";

    /**
     * The only callback with a body. It logs the code and value as onRegister, then hands the
     * value to PushSender as the token. resultCode is only logged, so a non-empty value is
     * forwarded whatever the code is.
     */
    @Override
    public void d(int resultCode, String result) {
        AppLogger.d(TAG, "onRegister >>> code=" + resultCode + ", token=" + result);
        // A null or empty token is logged as a warning and dropped, so PushSender gets nothing
        // from this call.
        if (TextUtils.isEmpty(result)) {
            AppLogger.w(TAG, "token is empty");
            return;
        }
        PushSender.onTokenReceived(result, 4);
    }

    /**
     * This body is empty, as are all the overrides below it, so their codes, statuses and message
     * lists are ignored.
     */
    @Override
    public void e(int resultCode, String result) {

    }

    @Override
    public void id(int code) {

    }

    @Override
    public void bV(int code, int status) {

    }

    @Override
    public void bW(int code, int status) {

    }

    @Override
    public void e(int code, List<f_2> appMessageStatusList) {

    }

    @Override
    public void d(int code, List<f_2> appMessageStatusList) {

    }

    @Override
    public void f(int code, List<f_2> appMessageStatusList) {

    }

    @Override
    public void g(int code, List<f_2> appMessageStatusList) {

    }

    @Override
    public void h(int code, List<f_2> appMessageStatusList) {

    }

    @Override
    public void i(int code, List<f_2> appMessageStatusList) {

    }

    @Override
    public void j(int code, List<f_2> appMessageStatusList) {

    }

    @Override
    public void k(int code, List<f_2> appMessageStatusList) {

    }

    @Override
    public void l(int code, List<f_2> appMessageStatusList) {

    }
}
