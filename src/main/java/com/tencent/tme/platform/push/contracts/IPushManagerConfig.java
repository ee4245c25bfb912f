package com.tencent.tme.platform.push.contracts;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

/** What the app decides for PushManager2: its notification channel, which pushes to take and what a click opens. */
public interface IPushManagerConfig {
    String getNotificationChannelId();

    /** null leaves the decision to PushManager2 (by the push's target). */
    Boolean shouldHandle(Context context, String musicId, String musicUin, int target, JSONObject json);

    boolean handlePushClick(Activity activity, long pushId, PushFrom pushFrom, boolean coldStart, Uri uri);
}
