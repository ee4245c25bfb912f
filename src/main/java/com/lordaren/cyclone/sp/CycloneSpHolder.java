package com.lordaren.cyclone.sp;

import android.content.Context;

import com.tencent.qqmusic.module.common.sp.SharedPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class CycloneSpHolder {
    public static final CycloneSpHolder INSTANCE = new CycloneSpHolder();

    private CycloneSpHolder() {}

    /**
     * Looks up the "Cyclone" preferences on every call, in multi-process mode, so values written
     * by other processes of the app can be read.
     */
    public final SharedPrefs getSharedPrefs() {
        SharedPrefs sharedPrefs = SharedPrefs.get("Cyclone", Context.MODE_MULTI_PROCESS);
        Intrinsics.checkExpressionValueIsNotNull(sharedPrefs, "SimpleSp.get(NAME, Context.MODE_MULTI_PROCESS)");
        return sharedPrefs;
    }
}
