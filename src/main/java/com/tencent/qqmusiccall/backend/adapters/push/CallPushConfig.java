package com.tencent.qqmusiccall.backend.adapters.push;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.tencent.portal.Portal;
import com.tencent.tme.platform.push.contracts.IPushManagerConfig;
import com.tencent.tme.platform.push.contracts.PushFrom;

import org.json.JSONObject;

/**
 * The app's push config: pushes go to the "push" channel, a tapped push opens its uri through the
 * portal, and whom a push is for is left to its target.
 */
public final class CallPushConfig implements IPushManagerConfig {
    @Override
    public String getNotificationChannelId() {
        return "push";
    }

    @Override
    public boolean handlePushClick(Activity activity, long pushId, PushFrom pushFrom, boolean coldStart, Uri uri) {
        if (uri == null) {
            return false;
        }
        Portal.from(activity).url(uri.toString()).go();
        return true;
    }

    @Override
    public Boolean shouldHandle(Context context, String musicId, String musicUin, int target, JSONObject json) {
        return null;
    }
}
