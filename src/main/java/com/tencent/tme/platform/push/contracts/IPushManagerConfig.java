package com.tencent.tme.platform.push.contracts;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

<<<<<<< HEAD
/**
 * What PushManager2 takes from the app: the notification channel of pushes, what a tapped push
 * opens, and whether a push is for this user (null leaves it to the push's target).
 */
public interface IPushManagerConfig {
    String getNotificationChannelId();

    boolean handlePushClick(Activity activity, long pushId, PushFrom pushFrom, boolean coldStart, Uri uri);

    Boolean shouldHandle(Context context, String musicId, String musicUin, int target, JSONObject json);
=======
/** What the app decides for PushManager2: its notification channel, which pushes to take and what a click opens. */
public interface IPushManagerConfig {
    String getNotificationChannelId();

    /** null leaves the decision to PushManager2 (by the push's target). */
    Boolean shouldHandle(Context context, String musicId, String musicUin, int target, JSONObject json);

    boolean handlePushClick(Activity activity, long pushId, PushFrom pushFrom, boolean coldStart, Uri uri);
>>>>>>> push
}
