/*
 * Produces a text label of the installed vendor ROM and its version, detected lazily on a
 * background executor and cached in a static field. The first getRomInfo call starts detection
 * once. That call, and every call before detection finishes, returns a brand/manufacturer
 * placeholder. Detection probes system properties through SystemProperties in a fixed vendor
 * order, stores the first match and then notifies romInfoCallbacks. That proxy replays its
 * notification to callbacks registered later, so a caller can register at any time and read
 * getRomInfo again in onUpdate.
 */
package com.tencent.qqmusic.module.common.deviceinfo;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusic.module.common.CommonLog;
import com.tencent.qqmusic.module.common.event.SyncCallbackProxy;
import com.tencent.qqmusic.module.common.functions.Action1;

import java.util.concurrent.atomic.AtomicBoolean;

public class RomInfoManager {

    /**
     * Placeholder such as "Brand/Manufacturer/$UNKNOWN", returned while detection is pending and
     * stored if detection yields an empty result.
     */
    private static final String UNKNOWN_ROM_INFO =
            String.format("%s/%s/$UNKNOWN", Build.BRAND, Build.MANUFACTURER);

    /**
     * Flipped to true by the first caller only and never reset, so detection is scheduled at most
     * once per process.
     */
    private static final AtomicBoolean romInfoRequested = new AtomicBoolean(false);
    /**
     * Volatile so the value written on the background thread is visible to getRomInfo on other
     * threads; it stays null until detection finishes.
     */
    private static volatile String romInfo = null;
    /**
     * One-shot proxy: onUpdate fires once per registered callback after detection, including
     * callbacks registered afterwards.
     */
    public static final SyncCallbackProxy<RomInfoCallback> romInfoCallbacks =
            new SyncCallbackProxy<>();

    public interface RomInfoCallback {

        void onUpdate();
    }

    public static String getRomInfo() {
        if (isUsableProperty(romInfo)) {
            return romInfo;
        } else if (!romInfoRequested.getAndSet(true)) {
            CommonExecutors.getBackgroundExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    romInfo = detectRomInfo();
                    if (TextUtils.isEmpty(romInfo)) {
                        romInfo = UNKNOWN_ROM_INFO;
                    }

                    CommonLog.log.i("RomInfoManager",
                            "[onRealRomInfoUpdate] " + romInfo);
                    // Runs after romInfo is assigned, so a callback that calls getRomInfo inside
                    // onUpdate gets the detected value.
                    romInfoCallbacks.traverseNotify(new Action1<RomInfoCallback>() {
                        @Override
                        public void call(RomInfoCallback romInfoCallback) {
                            romInfoCallback.onUpdate();
                        }
                    });
                }
            });
        }
        // 避免返回null
        return UNKNOWN_ROM_INFO;
    }

    /**
     * Probes vendor-specific properties in order and returns at the first usable one, so a device
     * that sets several of them is labelled by the earliest. For example, a MIUI version "V12"
     * gives "XiaoMi/MIUI/V12".
     */
    private static String detectRomInfo() {
        String rom;
        // 小米
        rom = SystemProperties.getSystemProperty("ro.miui.ui.version.name");
        if (isUsableProperty(rom)) {
            return "XiaoMi/MIUI/" + rom;
        }

        // 华为
        rom = SystemProperties.getSystemProperty("ro.build.version.emui");
        if (isUsableProperty(rom)) {
            return "HuaWei/EMOTION/" + rom;
        }

        // 联想
        rom = SystemProperties.getSystemProperty("ro.lenovo.series");
        // The series property only identifies the vendor; the label carries the incremental build
        // version instead.
        if (isUsableProperty(rom)) {
            String major = SystemProperties.getSystemProperty("ro.build.version.incremental");
            return "Lenovo/VIBE/" + major;
        }

        // 中兴
        rom = SystemProperties.getSystemProperty("ro.build.nubia.rom.name");
        if (isUsableProperty(rom)) {
            String romName = rom;
            // This second property is appended without a usability check, so the label may end
            // with an empty code.
            rom = SystemProperties.getSystemProperty("ro.build.nubia.rom.code");

            return "Zte/NUBIA/" + romName + "_" + rom;
        }

        // 魅族
        rom = SystemProperties.getSystemProperty("ro.meizu.product.model");
        if (isUsableProperty(rom)) {
            rom = SystemProperties.getSystemProperty("ro.build.display.id");

            return "Meizu/FLYME/" + rom;
        }

        // Oppo
        rom = SystemProperties.getSystemProperty("ro.build.version.opporom");
        if (isUsableProperty(rom)) {
            return "Oppo/COLOROS/" + rom;
        }

        rom = SystemProperties.getSystemProperty("ro.vivo.os.build.display.id");
        if (isUsableProperty(rom)) {
            return "vivo/FUNTOUCH/" + rom;
        }

        // Htc
        rom = SystemProperties.getSystemProperty("ro.aa.romver");
        if (isUsableProperty(rom)) {
            String htcVersion = rom;
            rom = SystemProperties.getSystemProperty("ro.build.description");

            return "htc/" + htcVersion + "/" + rom;
        }

        rom = SystemProperties.getSystemProperty("ro.lewa.version");
        if (isUsableProperty(rom)) {
            String letv = rom;
            rom = SystemProperties.getSystemProperty("ro.build.display.id");

            return "tcl/" + letv + "/" + rom;
        }

        rom = SystemProperties.getSystemProperty("ro.gn.gnromvernumber");
        if (isUsableProperty(rom)) {
            String coolpad = rom;
            rom = SystemProperties.getSystemProperty("ro.build.display.id");
            return "amigo/" + coolpad + "/" + rom;
        }

        // 天语
        rom = SystemProperties.getSystemProperty("ro.build.tyd.kbstyle_version");
        if (isUsableProperty(rom)) {
            return "dido/" + rom;
        }


        // get system build info
        String brand = Build.BRAND;
        String id = SystemProperties.getSystemProperty("ro.build.fingerprint");
        String name = SystemProperties.getSystemProperty("ro.build.rom.id");
        return brand + "/" + id + "/" + name;
    }

    /**
     * Rejects null, empty and the literal "fail". getSystemProperty returns "" for an unset
     * property, so that case is rejected too.
     */
    public static boolean isUsableProperty(String value) {
        return !TextUtils.isEmpty(value) && !"fail".equals(value);
    }
}
