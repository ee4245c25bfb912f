package com.tencent.blackkey.backend.adapters.bundle;

import android.os.Bundle;

/**
 * Bundle helpers.
 */
public final class BundleKt {
    /** The string under key, or defaultValue when it is missing or empty. */
    public static final String ensureString(Bundle bundle, String key, String defaultValue) {
        String value = bundle.getString(key);
        return value == null || value.isEmpty() ? defaultValue : value;
    }
}
