// Stand-in for the QQ open SDK's entry point (com.tencent.tauth.Tencent), which no registry serves.
// Sign-in answers as a cancelled login unless a test has set a user with setLoginUser; shares are
// kept as the last request and answered as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static String loginOpenId;
    private static String loginAccessToken;
    private static Bundle lastShare;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The user the next logins sign in as; null for none (a cancelled login). */
    public static void setLoginUser(String openId, String accessToken) {
        loginOpenId = openId;
        loginAccessToken = accessToken;
    }

    /** The bundle of the last share or publish request. */
    public static Bundle getLastShare() {
        return lastShare;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (loginOpenId == null) {
            listener.onCancel();
            return 0;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("ret", 0);
            json.put("openid", loginOpenId);
            json.put("access_token", loginAccessToken);
            json.put("expires_in", 7776000);
            listener.onComplete(json);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    private static void share(Bundle params, IUiListener listener) {
        lastShare = new Bundle(params);
        listener.onComplete(new JSONObject());
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        listener.onCancel();
        return true;
    }
}
