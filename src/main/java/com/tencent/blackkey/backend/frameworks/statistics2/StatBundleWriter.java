/*
 * Adapts a caller-owned Bundle to PreferenceEditor and PlayerInfoCollector, passing each typed put
 * straight into it. The writer keeps a reference rather than a copy, so the caller sees every
 * write. After construction the bundle always holds both error keys.
 */
package com.tencent.blackkey.backend.frameworks.statistics2;

import android.os.Bundle;

import com.tencent.blackkey.media.file.PreferenceEditor;
import com.tencent.blackkey.media.player.PlayerInfoCollector;

public class StatBundleWriter implements PreferenceEditor, PlayerInfoCollector {
    private final Bundle bundle;

    public StatBundleWriter(Bundle bundle) {
        this.bundle = bundle;
        // Seeding 0 only when the key is absent keeps error values already in a reused bundle.
        if (!bundle.containsKey(PlayStatConstants.INSTANCE.getError())) {
            putInt(PlayStatConstants.INSTANCE.getError(), 0);
        }
        if (!bundle.containsKey(PlayStatConstants.INSTANCE.getErrorCode())) {
            putInt(PlayStatConstants.INSTANCE.getErrorCode(), 0);
        }
    }

    @Override
    public void putInt(String name, int value) {
        bundle.putInt(name, value);
    }

    @Override
    public void putLong(String name, long value) {
        bundle.putLong(name, value);
    }

    @Override
    public void putString(String name, String value) {
        bundle.putString(name, value);
    }

    @Override
    public void putBoolean(String name, boolean value) {
        bundle.putBoolean(name, value);
    }

    @Override
    public void putUri(String name, android.net.Uri value) {
        // A Uri is stored as its string form, and a null Uri still creates the key with a null
        // string.
        bundle.putString(name, value == null ? null : value.toString());
    }
}
