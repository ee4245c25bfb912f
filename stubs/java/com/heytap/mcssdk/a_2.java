package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.c.b_2;

/**
 * Stand-in for the OPPO/HeyTap push manager (mcssdk, the SDK can't be had), under the obfuscated
 * names the app calls: aB(context) = is push supported (no HeyTap push service here, so false),
 * JR() = the instance, a(...) = register, JV() = unregister.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static boolean aB(Context context) {
        return false;
    }

    public static a_2 JR() {
        return INSTANCE;
    }

    public void a(Context context, String appId, String appKey, b_2 callback) {
    }

    public void JV() {
    }
}
