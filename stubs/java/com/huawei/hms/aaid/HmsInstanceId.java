package com.huawei.hms.aaid;

import android.content.Context;

/** Stand-in for the Huawei HMS instance id (the SDK can't be had): no HMS here, so no token is given. */
public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return null;
    }

    public void deleteToken(String appId, String scope) {
    }
}
