/*
 * Reads a CPU type code from native code once, caches it and logs both the result and how long the
 * lookup took. hasFeature tests that cached code against a bit mask.
 */
package com.tencent.base.util;

import com.tencent.component.log.Logger;

public class CpuFeatures {

    private static int cpuType;

    public static int getCpuType() {
        // Zero means not yet known, so a failed or zero lookup is retried on the next call.
        if (cpuType == 0) {
            int type = 0;

            try {
                type = detectCpuType();
            } catch (Throwable e) {
                Logger.e("KaraNativeProperty", e.getMessage());
            }

            cpuType = type;
            Logger.i("KaraNativeProperty", "the cpu info is:" + type);
        }

        return cpuType;
    }

    private static int detectCpuType() {

        long startTime = System.currentTimeMillis();
        int cpu = OpenNative.getCpuInfo();

        Logger.d("KaraNativeProperty",
            "T2:" + (System.currentTimeMillis() - startTime));

        return cpu;
    }

    public static boolean hasFeature() {
        // Mask 9 covers bits 1 and 8, so either one makes this true.
        return (getCpuType() & 9) != 0;
    }
}
