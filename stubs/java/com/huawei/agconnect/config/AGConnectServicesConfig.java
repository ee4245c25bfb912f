package com.huawei.agconnect.config;

import android.content.Context;

/** Stand-in for Huawei AppGallery Connect's config (the SDK can't be had): it holds no agconnect-services.json, so every key reads null. */
public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
