/*
 * Writes player statistics into a caller's Bundle, with each put forwarding to the matching Bundle
 * method, so the bundle is the only state.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.statistics;

import android.net.Uri;
import android.os.Bundle;

import com.tencent.blackkey.media.player.PlayerInfoCollector;

public class BundleStatCollector implements PlayerInfoCollector {
    private final Bundle bundle;

    public BundleStatCollector(final Bundle bundle) {
        this.bundle = bundle;
        // Seeds err and errcode with 0 only when they are absent, so a bundle that already holds
        // error values keeps them while a fresh one still reports both keys.
        if (!bundle.containsKey(StatKeys.INSTANCE.getError())) {
            putInt(StatKeys.INSTANCE.getError(), 0);
        }
        if (!bundle.containsKey(StatKeys.INSTANCE.getErrorCode())) {
            putInt(StatKeys.INSTANCE.getErrorCode(), 0);
        }
    }

    @Override
    public void putInt(String key, int value) {
        bundle.putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        bundle.putLong(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    @Override
    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    @Override
    public void putUri(String key, Uri value) {
        // Stored as a string, so readers must use getString; a null Uri throws
        // NullPointerException here.
        bundle.putString(key, value.toString());
    }
}
