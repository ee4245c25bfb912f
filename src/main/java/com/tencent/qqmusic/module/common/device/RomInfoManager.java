/*
 * Reports a ROM description string and detects it once in the background by probing
 * vendor-specific system properties through SystemPropertyUtil. The first getRomInfo call sets
 * initStarted and queues detection on the cache executor. Until the volatile romInfo holds a valid
 * value, every call returns the BRAND/MANUFACTURER/$UNKNOWN default. When detection ends,
 * PendingDispatcher.attach is given a consumer that calls onRomInfoUpdated, so listeners in
 * callbacks can read the value again.
 */
package com.tencent.qqmusic.module.common.device;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusic.module.common.observer.PendingDispatcher;
import com.tencent.qqmusic.module.common.function.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;

import static com.tencent.qqmusic.module.common.CommonLog.log;

public class RomInfoManager {

    private static final String TAG = "RomInfoManager";

    /**
     * Computed once at class load; e.g. brand "abc" and manufacturer "Abc" give
     * "abc/Abc/$UNKNOWN".
     */
    private static final String defaultRomInfo = String.format("%s/%s/$UNKNOWN", Build.BRAND, Build.MANUFACTURER);

    private static final AtomicBoolean initStarted = new AtomicBoolean(false);

    private static volatile String romInfo;

    public static final PendingDispatcher<RomInfoCallback> callbacks = new PendingDispatcher<>();

    public static String getRomInfo() {
        // romInfo is volatile, so a value written by the background task is visible here without
        // locking.
        if (isValidProp(romInfo)) {
            return romInfo;
        }
        // getAndSet lets only one caller queue detection, even when calls race; the flag is never
        // reset, so detection is not retried.
        if (!initStarted.getAndSet(true)) {
            CommonExecutors.getCacheExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    romInfo = detectRomInfo();
                    // Replacing an empty result with the default keeps romInfo non-empty for later
                    // readers.
                    if (TextUtils.isEmpty(romInfo)) {
                        romInfo = defaultRomInfo;
                    }
                    log.i(TAG, "[onRealRomInfoUpdate] " + romInfo);
                    callbacks.attach(new Consumer<RomInfoCallback>() {
                        @Override
                        public void accept(RomInfoCallback romInfoCallback) {
                            romInfoCallback.onRomInfoUpdated();
                        }
                    });
                }
            });
        }
        return defaultRomInfo;
    }

    private static String detectRomInfo() {
        // Probes run in a fixed order and the first valid property wins, so a device exposing
        // several vendor keys is reported by the earliest one.
        String prop = SystemPropertyUtil.getProp("ro.miui.ui.version.name");
        if (isValidProp(prop)) {
            return "XiaoMi/MIUI/" + prop;
        }
        prop = SystemPropertyUtil.getProp("ro.build.version.emui");
        if (isValidProp(prop)) {
            return "HuaWei/EMOTION/" + prop;
        }
        // This branch and some later ones test one key but append the value of another key, which
        // is not checked with isValidProp.
        if (isValidProp(SystemPropertyUtil.getProp("ro.lenovo.series"))) {
            return "Lenovo/VIBE/" + SystemPropertyUtil.getProp("ro.build.version.incremental");
        }
        prop = SystemPropertyUtil.getProp("ro.build.nubia.rom.name");
        if (isValidProp(prop)) {
            return "Zte/NUBIA/" + prop + "_" + SystemPropertyUtil.getProp("ro.build.nubia.rom.code");
        }
        if (isValidProp(SystemPropertyUtil.getProp("ro.meizu.product.model"))) {
            return "Meizu/FLYME/" + SystemPropertyUtil.getProp("ro.build.display.id");
        }
        prop = SystemPropertyUtil.getProp("ro.build.version.opporom");
        if (isValidProp(prop)) {
            return "Oppo/COLOROS/" + prop;
        }
        prop = SystemPropertyUtil.getProp("ro.vivo.os.build.display.id");
        if (isValidProp(prop)) {
            return "vivo/FUNTOUCH/" + prop;
        }
        prop = SystemPropertyUtil.getProp("ro.aa.romver");
        if (isValidProp(prop)) {
            return "htc/" + prop + "/" + SystemPropertyUtil.getProp("ro.build.description");
        }
        prop = SystemPropertyUtil.getProp("ro.lewa.version");
        if (isValidProp(prop)) {
            return "tcl/" + prop + "/" + SystemPropertyUtil.getProp("ro.build.display.id");
        }
        prop = SystemPropertyUtil.getProp("ro.gn.gnromvernumber");
        if (isValidProp(prop)) {
            return "amigo/" + prop + "/" + SystemPropertyUtil.getProp("ro.build.display.id");
        }
        prop = SystemPropertyUtil.getProp("ro.build.tyd.kbstyle_version");
        if (isValidProp(prop)) {
            return "dido/" + prop;
        }
        // This fallback applies when no vendor key matched: brand, build fingerprint and ROM id
        // joined by slashes.
        return Build.BRAND + "/" + SystemPropertyUtil.getProp("ro.build.fingerprint") + "/" + SystemPropertyUtil.getProp("ro.build.rom.id");
    }


    /**
     * Null, empty and the literal "fail" all count as invalid.
     */
    public static boolean isValidProp(String prop) {
        return !TextUtils.isEmpty(prop) && !"fail".equals(prop);
    }

    /**
     * Listeners implement this to learn that detection finished and getRomInfo now returns the
     * detected value.
     */
    public interface RomInfoCallback {
        void onRomInfoUpdated();
    }

}
