package com.tencent.qqmusiccall.backend.adapters.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.tme.platform.push.contracts.IPushManagerConfig;
import com.tencent.tme.platform.push.contracts.PushFrom;

import org.json.JSONObject;

/** The app's push settings: its push channel; which pushes to take is left to the push manager's target rule; a clicked push opens its link in the app. */
public final class CallPushConfig implements IPushManagerConfig {
    @Override
    public String getNotificationChannelId() {
        return "push";
    }

    @Override
    public Boolean shouldHandle(Context context, String musicId, String musicUin, int target, JSONObject json) {
        return null;
    }

    @Override
    public boolean handlePushClick(Activity activity, long pushId, PushFrom pushFrom, boolean coldStart, Uri uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(activity.getPackageName()));
        return true;
    }
}
