/*
 * Opens the preference store named Cyclone in multi-process mode on every call to getSharedPrefs.
 * Nothing is cached here, so each call goes through Prefs.open.
 */
package com.lordaren.cyclone.sp;

import android.content.Context;

import com.tencent.qqmusic.module.common.prefs.Prefs;

import kotlin.jvm.internal.Intrinsics;

public final class CycloneSpHolder {
    public static final CycloneSpHolder INSTANCE = new CycloneSpHolder();

    private CycloneSpHolder() {}

    public final Prefs getSharedPrefs() {
        Prefs sharedPrefs = Prefs.open("Cyclone", Context.MODE_MULTI_PROCESS);
        // Throws if Prefs.open returned null, so callers never receive a null Prefs.
        Intrinsics.checkExpressionValueIsNotNull(sharedPrefs, "SimpleSp.get(NAME, Context.MODE_MULTI_PROCESS)");
        return sharedPrefs;
    }
}
