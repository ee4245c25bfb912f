/*
 * Starts at most one vendor push channel, chosen by device checks, and stops vendor channels on
 * teardown. init tests the vendors in a fixed order and stops at the first match. uninit tests
 * four vendors independently and may stop several. The per-vendor methods log each decision
 * through AppLogger and pass the work to that vendor's manager.
 */
package com.tencent.component.thirdpartypush;

import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.component.thirdpartypush.huaweipush.HuaweiPushManager;
import com.tencent.component.thirdpartypush.meizu.MeizuPushManager;
import com.tencent.component.thirdpartypush.mipush.MiPushManager;
import com.tencent.component.thirdpartypush.oppo.OppoPushManager;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.component.thirdpartypush.util.ModelHelper;
import com.tencent.component.thirdpartypush.vivo.VivoPushVendor;

public class ThirdPartyPush {
    public static boolean DEBUG = false;

    /**
     * Initializes the first supported vendor push and returns its channel flag, or 0 if none is supported.
     */
    public static int init() {
        // The order sets priority: a device that passes both the Xiaomi and Huawei checks returns
        // 1, and Huawei is never started. The results 1, 2, 4, 8 and 16 are distinct bits.
        if (ModelHelper.isXiaoMi()) {
            initXiaomi();
            return 1;
        }
        AppLogger.i("ThirdPartyPush", "init >>> xiaomi push unsupported, skip");
        if (ModelHelper.isHuaWei()) {
            initHuawei();
            return 2;
        }
        AppLogger.i("ThirdPartyPush", "init >>> huawei push unsupported, skip");
        if (ModelHelper.isOppoPushSupported()) {
            initOppo();
            return 4;
        }
        AppLogger.i("ThirdPartyPush", "init >>> oppo push unsupported, skip");
        if (VivoPushVendor.isSupport()) {
            AppLogger.i("ThirdPartyPush", "init vivo push");
            VivoPushVendor.init();
            return 8;
        }
        AppLogger.i("ThirdPartyPush", "init >>> vivo push unsupported, skip");
        if (MzSystemUtils.isBrandMeizu(PushGlobal.getContext())) {
            AppLogger.i("ThirdPartyPush", "init meizu push");
            MeizuPushManager.init(PushGlobal.getContext());
            return 16;
        }
        AppLogger.i("ThirdPartyPush", "init >>> meizu push unsupported, skip");
        return 0;
    }

    public static void uninit() {
        // Each check runs regardless of the others, and unlike init, no Meizu check is made here.
        if (ModelHelper.isXiaoMi()) {
            uninitXiaomi();
        } else {
            AppLogger.i("ThirdPartyPush", "uninit >>>xiaomi push unsupported, skip");
        }
        if (ModelHelper.isHuaWei()) {
            uninitHuawei();
        } else {
            AppLogger.i("ThirdPartyPush", "uninit >>>huawei push unsupported, skip");
        }
        if (ModelHelper.isOppoPushSupported()) {
            uninitOppo();
        } else {
            AppLogger.i("ThirdPartyPush", "uninit >>>oppo push unsupported, skip");
        }
        if (VivoPushVendor.isSupport()) {
            VivoPushVendor.turnOff();
        } else {
            AppLogger.i("ThirdPartyPush", "uninit >>>vivo push unsupported, skip");
        }
    }

    public static void initXiaomi() {
        // Repeats the device check, so a direct call on another device only logs a warning and
        // returns.
        if (!ModelHelper.isXiaoMi()) {
            AppLogger.w("ThirdPartyPush", "Lib not loaded or not xiaomi device, ignore init miui push");
            return;
        }

        AppLogger.i("ThirdPartyPush", "init miui push");
        MiPushManager.init();
    }

    public static void uninitXiaomi() {
        if (!ModelHelper.isXiaoMi()) {
            AppLogger.w("ThirdPartyPush", "Lib not loaded or not xiaomi device, ignore uninit miui push");
            return;
        }

        AppLogger.i("ThirdPartyPush", "uninit miui push");
        MiPushManager.uninit();
    }

    public static void initHuawei() {
        // Same guard as initXiaomi, applied to Huawei.
        if (!ModelHelper.isHuaWei()) {
            AppLogger.w("ThirdPartyPush", "Lib not loaded or not huawei device, ignore init huawei push");
            return;
        }

        AppLogger.i("ThirdPartyPush", "init huawei push");
        HuaweiPushManager.init();
    }

    public static void uninitHuawei() {
        if (!ModelHelper.isHuaWei()) {
            AppLogger.w("ThirdPartyPush", "Lib not loaded or not huawei device, ignore uninit huawei push");
            return;
        }
        AppLogger.i("ThirdPartyPush", "uninit huawei push");
        // Huawei teardown calls deleteToken2 instead of an uninit method.
        HuaweiPushManager.deleteToken2();
    }

    public static void initOppo() {
        // Makes no device check; init and uninit call this only after isOppoPushSupported returns
        // true, so direct callers must make that check themselves.
        AppLogger.i("ThirdPartyPush", "init oppo push");
        OppoPushManager.init();
    }

    public static void uninitOppo() {
        AppLogger.i("ThirdPartyPush", "uninit oppo push");
        OppoPushManager.uninit();
    }
}
