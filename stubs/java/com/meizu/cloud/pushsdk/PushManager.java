package com.meizu.cloud.pushsdk;

import android.content.Context;

/** Stand-in for the Meizu push manager (the SDK can't be had): no push id is held and registering never answers. */
public class PushManager {
    public static String getPushId(Context context) {
        return null;
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
